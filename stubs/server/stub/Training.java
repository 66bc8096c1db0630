package stub;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Training sessions: the booking list, check-in and out, the coach's actions, assessment. Each
 * booking of s.data "bookings" (BookingCoachBean fields and studentId) carries its session: status
 * (1 asked, 2 cancelled, 3 waiting, 4 can sign in, 5 waiting for assessment, 6 can assess,
 * 7 assessed, 8 in training), checkInTime, checkOutTime, records (the coach's start "2" and stop
 * "1" actions) and comment.
 */
class Training extends Module {

    /** The students' scans waiting for their coach: studentId to the scan and its IM client. */
    final Map<String, Object[]> scans = new HashMap<>();

    Training(StubServer s) {
        super(s);
    }

    @Override
    void reset() {
        scans.clear();
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        JsonObject b = p.containsKey("trainId") ? booking(p.get("trainId")) : null;
        switch (name) {
            case "bookingList.htm":
                return bookingList(p.get("studentId"), "1".equals(p.get("isSearchCanComment")));
            case "stuCheckInfo.htm":
                return checkInfo(p.get("studentId"));
            case "stuTrainAsk.htm":
                // isTrain "0": the student cancels a session still to come.
                if (b == null || !"0".equals(p.get("isTrain")) || !status(b, 3, 4)) {
                    return StubServer.fail("221");
                }
                b.addProperty("status", "2");
                b.addProperty("cancelPerson", student(b).get("name").getAsString());
                b.addProperty("cancelReason", p.get("cancelReason"));
                return StubServer.ok(new JsonObject());
            case "stuCheckIn.htm":
                if (b == null) {
                    return StubServer.fail("221");
                }
                if (status(b, 8) || inTraining(p.get("studentId")) != null) {
                    return StubServer.fail("203");
                }
                if (!status(b, 4)) {
                    return StubServer.fail(status(b, 5, 6, 7) ? "202" : "221");
                }
                b.addProperty("status", "8");
                b.addProperty("checkInTime", now());
                b.addProperty("signinLongitude", p.get("signinLongitude"));
                b.addProperty("signinLatitude", p.get("signinLatitude"));
                b.add("records", new JsonArray());
                return StubServer.ok(new JsonObject());
            case "stuTrainRecord.htm":
                return b == null ? StubServer.fail("221") : StubServer.ok(StubServer.obj("trainRecordList", records(b)));
            case "stuCheckOut.htm":
                if (b == null || !status(b, 8)) {
                    return StubServer.fail(b == null ? "221" : "202");
                }
                b.addProperty("status", "5");
                b.addProperty("checkOutTime", now());
                return StubServer.ok(new JsonObject());
            case "stuTrainDetail.htm":
                return b == null ? StubServer.fail("221") : StubServer.ok(StubServer.obj("trainDetail", detail(b)));
            case "stuTrainCommentView.htm":
                if (b == null) {
                    return StubServer.fail("221");
                }
                JsonObject view = StubServer.obj("trainDetail", detail(b));
                if (b.has("comment")) {
                    view.add("trainComment", b.get("comment"));
                }
                return StubServer.ok(view);
            case "stuTrainComment.htm":
                return comment(b, p);
            case "coachInfo.htm":
                JsonObject student = s.find("students", "studentId", p.get("studentId"));
                return student == null ? StubServer.fail("209") : StubServer.ok(StubServer.obj("coach", coach(student.get("coachId").getAsString())));
            default:
                return null;
        }
    }

    /** The coach's app: records a start or stop action of a session, or confirms a student's scan. */
    @Override
    Object control(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "coachAction":
                JsonObject b = booking(p.get("trainId"));
                if (b == null || !status(b, 8)) {
                    return StubServer.fail("221");
                }
                b.getAsJsonArray("records").add(StubServer.obj("actName", "start".equals(p.get("act")) ? "2" : "1", "actTime", now()));
                return StubServer.ok(new JsonObject());
            case "coachConfirm":
                return confirm(p.get("studentId"));
            default:
                return null;
        }
    }

    @Override
    void im(SocketIONamespace ns) {
        ns.addEventListener("studentScanCoach", Map.class, (client, data, ack) -> {
            synchronized (s) {
                JsonObject scan = StubServer.GSON.toJsonTree(data).getAsJsonObject();
                if (scan.has("studentId")) {
                    scans.put(scan.get("studentId").getAsString(), new Object[]{scan, client});
                }
            }
        });
    }

    /**
     * The coach confirms the scan: for a plain scan the coach's confirmation checks the student in
     * on a new session with that coach; a forced scan is checked in by the app itself.
     */
    Object confirm(String studentId) {
        Object[] scan = scans.remove(studentId);
        if (scan == null) {
            return StubServer.fail("221");
        }
        JsonObject data = (JsonObject) scan[0];
        boolean force = "forceAlertType".equals(data.get("scanType").getAsString());
        if (!force && inTraining(studentId) == null) {
            JsonObject student = s.find("students", "studentId", studentId);
            JsonObject coach = coach(data.get("coachId").getAsString());
            JsonObject b = StubServer.obj("studentId", studentId, "trainId", String.valueOf(6000 + s.data.getAsJsonArray("bookings").size()),
                    "coachId", coach.get("coachId").getAsString(), "aesCoachId", "c" + coach.get("coachId").getAsString(),
                    "coachName", coach.get("coachName").getAsString(), "headImg", coach.get("headImg").getAsString(),
                    "mobile", coach.get("mobile").getAsString(), "coachSart", coach.get("star").getAsString(),
                    "bookTime", now().substring(0, 10), "bookTimePoint", now().substring(11, 13), "addTime", now(),
                    "week", "周" + Booking.WEEK.charAt(s.now().getDayOfWeek().getValue() - 1),
                    "subjectName", student.get("currentSubjectName").getAsString(), "className", "", "subClassName", "",
                    "status", "8", "checkInTime", now(), "records", new JsonArray());
            s.data.getAsJsonArray("bookings").add(b);
        }
        Map<String, Object> event = new HashMap<>();
        event.put("event", "coachSignedForStudent");
        event.put("state", true);
        event.put("data", java.util.Collections.singletonMap("scanType", force ? "forceSignType" : "defaultSignType"));
        ((SocketIOClient) scan[1]).sendEvent("jdyEvent", event);
        return StubServer.ok(new JsonObject());
    }

    Object bookingList(String studentId, boolean canComment) {
        JsonArray list = new JsonArray();
        for (JsonElement e : bookings()) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("studentId").getAsString().equals(studentId) && (!canComment || status(b, 6))) {
                list.add(b);
            }
        }
        return StubServer.ok(StubServer.obj("bookingCoachList", list, "isCheckIn", inTraining(studentId) != null ? 1 : 0));
    }

    /** The next session: one in training, else one that can be signed in, else the next waiting one. */
    Object checkInfo(String studentId) {
        String[] signStatus = {"8", "2", "4", "1", "3", "0"};
        for (int i = 0; i < signStatus.length; i += 2) {
            JsonObject next = null;
            for (JsonElement e : bookings()) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("studentId").getAsString().equals(studentId) && status(b, Integer.parseInt(signStatus[i]))
                        && (next == null || when(b).compareTo(when(next)) < 0)) {
                    next = b;
                }
            }
            if (next != null) {
                JsonObject info = next.deepCopy();
                info.addProperty("signStatus", signStatus[i + 1]);
                return StubServer.ok(StubServer.obj("checkInfo", info));
            }
        }
        return StubServer.ok(new JsonObject());
    }

    Object comment(JsonObject b, Map<String, String> p) {
        if (b == null || !status(b, 6)) {
            return StubServer.fail(b != null && status(b, 7) ? "229" : "221");
        }
        String shareUrl = "http://www.app-host.example/mobile/share!coachPage.htm?coachId=" + b.get("coachId").getAsString();
        JsonObject comment = StubServer.obj("star", p.get("star"), "appShareType", "0", "appShareUrl", shareUrl);
        for (String k : new String[]{"comment", "hour", "vehicle", "teach", "attitude"}) {
            comment.addProperty(k, p.get(k));
        }
        b.add("comment", comment);
        b.addProperty("status", "7");
        return StubServer.ok(StubServer.obj("appShareType", "0", "appShareUrl", shareUrl,
                "coachId", b.get("coachId").getAsString(), "coachAesId", b.get("aesCoachId").getAsString()));
    }

    /** Check-in, check-out, the time between, and each start-to-stop stretch of the coach's actions. */
    JsonObject detail(JsonObject b) {
        String in = str(b, "checkInTime");
        String out = str(b, "checkOutTime");
        JsonArray actions = new JsonArray();
        String start = null;
        JsonArray records = records(b);
        for (int i = 0; i <= records.size(); i++) {
            String act = i < records.size() ? str(records.get(i).getAsJsonObject(), "actName") : "1";
            String time = i < records.size() ? str(records.get(i).getAsJsonObject(), "actTime") : out;
            if ("2".equals(act) && start == null) {
                start = time;
            } else if ("1".equals(act) && start != null && time != null) {
                actions.add(StubServer.obj("startTime", start.substring(11), "endTime", time.substring(11), "totalTime", minutes(start, time)));
                start = null;
            }
        }
        return StubServer.obj("checkInTime", in, "checkOutTime", out, "trainTime", in != null && out != null ? minutes(in, out) : "",
                "trainActionList", actions);
    }

    static String minutes(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 60000 + "分钟";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The bookings; a waiting session can be signed in from its day and first hour, a finished one
     * rated from the day after its check-out.
     */
    JsonArray bookings() {
        for (JsonElement e : s.data.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (status(b, 3) && when(b).compareTo(now().substring(0, 13)) <= 0) {
                b.addProperty("status", "4");
            }
            if (status(b, 5) && str(b, "checkOutTime").compareTo(now().substring(0, 10)) < 0) {
                b.addProperty("status", "6");
            }
        }
        return s.data.getAsJsonArray("bookings");
    }

    JsonObject booking(String trainId) {
        return StubServer.find(bookings(), "trainId", trainId);
    }

    JsonObject inTraining(String studentId) {
        for (JsonElement e : s.data.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("studentId").getAsString().equals(studentId) && status(b, 8)) {
                return b;
            }
        }
        return null;
    }

    JsonObject student(JsonObject b) {
        return s.find("students", "studentId", b.get("studentId").getAsString());
    }

    JsonObject coach(String coachId) {
        return s.find("coaches", "coachId", coachId);
    }

    static JsonArray records(JsonObject b) {
        return b.has("records") ? b.getAsJsonArray("records") : new JsonArray();
    }

    static boolean status(JsonObject b, int... states) {
        for (int st : states) {
            if (String.valueOf(st).equals(str(b, "status"))) {
                return true;
            }
        }
        return false;
    }

    /** The booked day and first hour, as yyyy-MM-dd HH. */
    static String when(JsonObject b) {
        return str(b, "bookTime") + " " + String.format("%02d", Integer.parseInt(str(b, "bookTimePoint").split(",")[0]));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    String now() {
        return s.now().format(StubServer.CLOCK);
    }
}

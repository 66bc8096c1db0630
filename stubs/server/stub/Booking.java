package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Booking hours with a coach: timetables, bookings and the views computed from them. A coach's
 * timetable ("timetables" by coachId) has per subject the hours open each day ("hours"), the
 * weekdays off ("restDays", 1 is Monday) and the students per hour ("capacity"); the student's
 * class ("classes") opens booking and limits it. The bookings are the JsonArray "bookings" of the
 * data, which Training lists and moves on: BookingCoachBean's fields plus studentId and subject,
 * the day in bookTime (yyyy-MM-dd), the hours in bookTimePoint ("8,9"); status "2" is cancelled.
 */
class Booking extends Module {

    static final String WEEK = "一二三四五六日";

    Booking(StubServer s) {
        super(s);
    }

    @Override
    void reset() {
        if (!s.data.has("bookings")) {
            s.data.add("bookings", new JsonArray());
        }
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "serverCurrentTime.htm":
                return StubServer.ok(StubServer.obj("dataResult", s.now().format(StubServer.CLOCK)));
            case "getCoachs.htm":
                return coaches(p.get("studentId"));
            case "stuBookingList.htm":
            case "coCoachBookingInfo.htm":
            case "updateBookingInfo.htm":
                // The month, the day and the booking are refused alike for an unknown student or
                // coach, and the day and the booking for a day that may not be booked.
                JsonObject student = s.find("students", "studentId", p.get("studentId"));
                JsonObject coach = s.find("coaches", "coachId", p.get("coachId"));
                if (student == null || coach == null) {
                    return StubServer.fail("221");
                }
                if (p.containsKey("day") && !bookable(student, date(p))) {
                    return StubServer.fail("231");
                }
                return name.startsWith("stu") ? month(student, coach, p) : name.startsWith("co") ? day(student, coach, p) : book(student, coach, p);
            default:
                return null;
        }
    }

    /** /ctl/bookings: the bookings. */
    @Override
    Object control(String name, Map<String, String> p) {
        if (name.equals("bookings")) {
            return s.data.get("bookings");
        }
        return null;
    }

    Object coaches(String studentId) {
        JsonObject student = s.find("students", "studentId", studentId);
        if (student == null) {
            return StubServer.fail("209");
        }
        JsonObject cls = s.find("classes", "classId", student.get("classId").getAsString());
        if (cls == null) {
            return StubServer.fail("230");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("coaches")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("classId").equals(cls.get("classId"))) {
                list.add(StubServer.obj("coachId", c.get("coachId").getAsString(), "name", c.get("coachName").getAsString(),
                        "headImg", headImg(c), "mobile", c.get("mobile").getAsString(),
                        "star", c.get("star").getAsFloat(), "isChiefCoach", c.get("isChief").getAsString()));
            }
        }
        JsonObject answer = cls.deepCopy();
        answer.addProperty("coachNum", list.size());
        answer.add("coachList", list);
        return StubServer.ok(answer);
    }

    static String headImg(JsonObject coach) {
        return "http://www.school-portal.example/home/upload/" + coach.get("mainPic").getAsString();
    }

    JsonObject timetable(JsonObject coach) {
        return s.data.getAsJsonObject("timetables").getAsJsonObject(coach.get("coachId").getAsString());
    }

    int capacity(JsonObject coach) {
        return timetable(coach).get("capacity").getAsInt();
    }

    /** The coach's open hours of the subject on that date: none on a rest day. */
    List<Integer> openHours(JsonObject coach, String subject, LocalDate date) {
        List<Integer> hours = new ArrayList<>();
        for (JsonElement d : timetable(coach).getAsJsonArray("restDays")) {
            if (d.getAsInt() == date.getDayOfWeek().getValue()) {
                return hours;
            }
        }
        JsonArray open = timetable(coach).getAsJsonObject("hours").getAsJsonArray(subject);
        if (open != null) {
            for (JsonElement h : open) {
                hours.add(h.getAsInt());
            }
        }
        return hours;
    }

    /** The bookings, not cancelled, whose field has that value. */
    List<JsonObject> bookings(String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("status").getAsString().equals("2") && b.get(field).getAsString().equals(value)) {
                list.add(b);
            }
        }
        return list;
    }

    static boolean at(JsonObject b, LocalDate date, int hour) {
        return b.get("bookTime").getAsString().equals(date.toString())
                && Arrays.asList(b.get("bookTimePoint").getAsString().split(",")).contains(String.valueOf(hour));
    }

    /** How many students booked the coach at that hour, any subject. */
    int booked(String coachId, LocalDate date, int hour) {
        int n = 0;
        for (JsonObject b : bookings("coachId", coachId)) {
            n += at(b, date, hour) ? 1 : 0;
        }
        return n;
    }

    boolean hasBooked(String studentId, LocalDate date, int hour) {
        for (JsonObject b : bookings("studentId", studentId)) {
            if (at(b, date, hour)) {
                return true;
            }
        }
        return false;
    }

    /** The student's bookings left in the month of that date. */
    int remain(JsonObject student, LocalDate date) {
        int n = student.get("maxBookTimes").getAsInt();
        for (JsonObject b : bookings("studentId", student.get("studentId").getAsString())) {
            n -= b.get("bookTime").getAsString().startsWith(date.toString().substring(0, 8)) ? 1 : 0;
        }
        return Math.max(n, 0);
    }

    /** The days that may be booked: from the server's today, bookDayAdvance days. */
    boolean bookable(JsonObject student, LocalDate date) {
        JsonObject cls = s.find("classes", "classId", student.get("classId").getAsString());
        LocalDate today = s.now().toLocalDate();
        return !date.isBefore(today) && date.isBefore(today.plusDays(cls.get("bookDayAdvance").getAsInt()));
    }

    /** Morning, noon or night of an hour, 1 to 3, as the app counts them. */
    static int period(int hour) {
        return hour < 12 ? 1 : hour < 18 ? 2 : 3;
    }

    /** Each bookable day of the month with its periods' states: 1 closed, 2 partly booked, 3 full, 4 open. */
    Object month(JsonObject student, JsonObject coach, Map<String, String> p) {
        JsonArray days = new JsonArray();
        LocalDate first = LocalDate.of(Integer.parseInt(p.get("year")), Integer.parseInt(p.get("month")), 1);
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            if (!bookable(student, d)) {
                continue;
            }
            int[] state = {1, 1, 1, 1};
            int[] open = new int[4];
            int[] full = new int[4];
            int[] some = new int[4];
            for (int h : openHours(coach, p.get("subject"), d)) {
                int n = booked(coach.get("coachId").getAsString(), d, h);
                open[period(h)]++;
                full[period(h)] += n >= capacity(coach) ? 1 : 0;
                some[period(h)] += n > 0 ? 1 : 0;
            }
            for (int i = 1; i <= 3; i++) {
                state[i] = open[i] == 0 ? 1 : full[i] == open[i] ? 3 : some[i] > 0 ? 2 : 4;
            }
            days.add(StubServer.obj("year", String.valueOf(d.getYear()), "month", String.valueOf(d.getMonthValue()),
                    "day", String.valueOf(d.getDayOfMonth()), "week", String.valueOf(d.getDayOfWeek().getValue()),
                    "morning", state[1], "noon", state[2], "night", state[3]));
        }
        return StubServer.ok(StubServer.obj("stuBookingList", days));
    }

    static LocalDate date(Map<String, String> p) {
        return LocalDate.of(Integer.parseInt(p.get("year")), Integer.parseInt(p.get("month")), Integer.parseInt(p.get("day")));
    }

    /** The day's open hours, each with its booked count, state (2 some, 3 full, 4 nobody) and the student's own. */
    Object day(JsonObject student, JsonObject coach, Map<String, String> p) {
        LocalDate d = date(p);
        JsonArray hours = new JsonArray();
        for (int h : openHours(coach, p.get("subject"), d)) {
            int n = booked(coach.get("coachId").getAsString(), d, h);
            hours.add(StubServer.obj("bookTime", h, "bookedPerson", n,
                    "bookStatus", n >= capacity(coach) ? 3 : n > 0 ? 2 : 4,
                    "hasBooked", hasBooked(p.get("studentId"), d, h) ? 1 : 0));
        }
        JsonObject cls = s.find("classes", "classId", student.get("classId").getAsString());
        return StubServer.ok(StubServer.obj("maxBookTimes", student.get("maxBookTimes").getAsInt(),
                "remainBookTimes", remain(student, d), "bookTimeLength", cls.get("bookTimeLength").getAsString(),
                "bookingList", hours));
    }

    /** Books contiguous open hours of one period, if none is taken and the student has bookings left. */
    Object book(JsonObject student, JsonObject coach, Map<String, String> p) {
        LocalDate d = date(p);
        JsonObject cls = s.find("classes", "classId", student.get("classId").getAsString());
        List<Integer> open = openHours(coach, p.get("subject"), d);
        String[] parts = p.get("timeQuantum").split(",");
        for (int i = 0; i < parts.length; i++) {
            int h = Integer.parseInt(parts[i]);
            if (!open.contains(h) || period(h) != period(Integer.parseInt(parts[0])) || h != Integer.parseInt(parts[0]) + i) {
                return StubServer.fail("237");
            }
            if (hasBooked(p.get("studentId"), d, h)) {
                return StubServer.fail("236");
            }
            if (booked(p.get("coachId"), d, h) >= capacity(coach)) {
                return StubServer.fail("238");
            }
        }
        if (parts.length > cls.get("bookTimeLength").getAsInt()) {
            return StubServer.fail("-2");
        }
        if (remain(student, d) <= 0) {
            return StubServer.fail("207");
        }
        JsonArray bookings = s.data.getAsJsonArray("bookings");
        bookings.add(StubServer.obj("trainId", String.valueOf(9001 + bookings.size()), "studentId", p.get("studentId"),
                "coachId", p.get("coachId"), "aesCoachId", "c" + p.get("coachId"), "coachName", coach.get("coachName").getAsString(),
                "mainPic", coach.get("mainPic").getAsString(), "headImg", headImg(coach), "mobile", coach.get("mobile").getAsString(),
                "coachSart", coach.get("star").getAsString(), "subject", p.get("subject"),
                "subjectName", "科目" + "一二三四".charAt(Integer.parseInt(p.get("subject")) - 1),
                "className", cls.get("className").getAsString(), "subClassName", cls.get("subClassName").getAsString(),
                "bookTime", d.toString(), "bookTimePoint", p.get("timeQuantum"), "week", "周" + WEEK.charAt(d.getDayOfWeek().getValue() - 1),
                "period", new String[]{"上午", "下午", "晚上"}[period(Integer.parseInt(parts[0])) - 1],
                "addTime", s.now().format(StubServer.CLOCK), "status", "3", "bookNote", ""));
        return StubServer.ok(StubServer.obj("canBookTimes", remain(student, d)));
    }
}

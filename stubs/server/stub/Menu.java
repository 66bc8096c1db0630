package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The menu screens: ID card, progress, coach, account manager, payments, school, complaint,
 * introduce. Complaints and introductions are stored in the data; /ctl/menu shows them.
 */
class Menu extends Module {

    Menu(StubServer s) {
        super(s);
    }

    @Override
    Object control(String name, Map<String, String> p) {
        switch (name) {
            case "menu":
                return StubServer.obj("complaints", s.data.get("complaints"), "potentials", s.data.get("potentials"));
            default:
                return null;
        }
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        JsonObject student = s.find("students", "studentId", p.get("studentId"));
        switch (name) {
            case "stuStudyTime.htm":
                for (JsonElement e : s.data.getAsJsonArray("studyTimes")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("idCard").getAsString().equals(p.get("idCard")) && t.get("stuName").getAsString().equals(p.get("stuName"))
                            && t.get("cityName").getAsString().equals(p.get("cityName"))) {
                        return StubServer.ok(StubServer.obj("dataResult", t));
                    }
                }
                return StubServer.fail("209");
            case "stuIdCard.htm":
                return student == null ? StubServer.fail("209") : StubServer.ok(StubServer.obj("stuIdCard", idCard(student)));
            case "stuSchedule.htm":
                return StubServer.ok(StubServer.obj("scheduleList", listOf("schedules", p.get("studentId"))));
            case "customInfo.htm":
                JsonElement manager = s.data.getAsJsonObject("accountManagers").get(p.get("studentId"));
                return manager == null ? StubServer.fail("209") : StubServer.ok(StubServer.obj("custom", manager));
            case "paymentList.htm":
                return StubServer.ok(StubServer.obj("paymentList", listOf("payments", p.get("studentId"))));
            case "mySchool.htm":
                if (student == null) {
                    return StubServer.fail("209");
                }
                JsonObject site = site(student.get("schoolId").getAsString());
                return site == null ? StubServer.ok(StubServer.obj("code", "10020")) : StubServer.ok(StubServer.obj("webUrl", site.get("webUrl")));
            case "schoolSite.htm":
            case "schoolInfo.htm":
                return schoolPage(p.get("schoolId"));
            case "entry.htm":
                return coachPage(p.get("coachIdstr"));
            case "addComplaint.htm":
                if (student == null || p.get("message") == null || p.get("message").trim().isEmpty()) {
                    return StubServer.fail("-2");
                }
                s.data.getAsJsonArray("complaints").add(StubServer.obj("studentId", p.get("studentId"), "message", p.get("message"),
                        "anon", p.get("anon"), "time", now()));
                return StubServer.ok(new JsonObject());
            case "getClassInfoBySchool.htm":
                return StubServer.ok(StubServer.obj("dataResult", listOf("classInfos", p.get("schoolId"))));
            case "introStutent.htm":
                return introduce(p);
            case "getIntroStuPotentialList.htm":
                JsonArray list = new JsonArray();
                for (JsonElement e : s.data.getAsJsonArray("potentials")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("schoolId").getAsString().equals(p.get("schoolId")) && o.get("introduceId").getAsString().equals(p.get("introduceId"))) {
                        JsonObject record = o.deepCopy();
                        record.addProperty("schedule", className(o.get("schoolId").getAsString(), o.get("classInfoId").getAsString()));
                        list.add(record);
                    }
                }
                return StubServer.ok(StubServer.obj("dataResult", list));
            default:
                return null;
        }
    }

    JsonObject idCard(JsonObject student) {
        String id = student.get("studentId").getAsString();
        String schoolId = student.get("schoolId").getAsString();
        JsonObject card = s.data.getAsJsonObject("idCards").getAsJsonObject(id).deepCopy();
        card.addProperty("companyName", student.get("schoolName").getAsString());
        card.addProperty("companyIcon", student.get("schoolLogo").getAsString());
        card.addProperty("mainPic", student.get("mainPic").getAsString());
        card.addProperty("stuName", student.get("name").getAsString());
        card.addProperty("stuStatusName", student.get("currentSubjectName").getAsString());
        card.addProperty("className", className(schoolId, student.get("classId").getAsString()));
        return card;
    }

    Object introduce(Map<String, String> p) {
        String name = p.get("name");
        String mobile = p.get("mobile");
        if (name == null || name.trim().isEmpty() || mobile == null || !mobile.matches("1\\d{10}") || s.find("students", "studentId", p.get("introduceId")) == null) {
            return StubServer.fail("-2");
        }
        JsonArray potentials = s.data.getAsJsonArray("potentials");
        for (JsonElement e : potentials) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("schoolId").getAsString().equals(p.get("schoolId")) && o.get("mobile").getAsString().equals(mobile)) {
                return StubServer.fail("213");
            }
        }
        potentials.add(StubServer.obj("stuPoId", potentials.size() + 1, "schoolId", p.get("schoolId"), "introduceId", p.get("introduceId"),
                "name", name, "mobile", mobile, "classInfoId", p.get("classInfoId") == null ? "" : p.get("classInfoId"),
                "remark", p.get("remark"), "terminal", p.get("terminal"), "consultTime", now(), "status", "1"));
        return StubServer.ok(new JsonObject());
    }

    /** The school's mobile site and its intro page: its name, address and intro. */
    Object schoolPage(String schoolId) {
        JsonObject school = s.find("schools", "schoolId", schoolId);
        JsonObject site = site(schoolId);
        if (school == null) {
            return null;
        }
        return "<html><body><h1>" + school.get("schoolName").getAsString() + "</h1><p>" + school.get("address").getAsString()
                + "</p><p>" + (site == null ? "" : site.get("intro").getAsString()) + "</p></body></html>";
    }

    /** The coach's page, by the coach's AES id as the students' data names it. */
    Object coachPage(String coachAesId) {
        JsonObject student = s.find("students", "coachAesId", coachAesId);
        JsonObject coach = student == null ? null : s.find("coaches", "coachId", student.get("coachId").getAsString());
        if (coach == null) {
            return null;
        }
        return "<html><body><h1>" + coach.get("coachName").getAsString() + "教练</h1><p>星级：" + coach.get("star").getAsString()
                + "</p><p>电话：" + coach.get("mobile").getAsString() + "</p></body></html>";
    }

    JsonObject site(String schoolId) {
        JsonElement site = s.data.getAsJsonObject("schoolSites").get(schoolId);
        return site == null ? null : site.getAsJsonObject();
    }

    JsonArray listOf(String key, String id) {
        JsonElement list = s.data.getAsJsonObject(key).get(id);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    String className(String schoolId, String classId) {
        JsonObject info = StubServer.find(listOf("classInfos", schoolId), "id", classId);
        return info == null ? "" : info.get("name").getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}

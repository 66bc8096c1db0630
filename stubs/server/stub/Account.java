package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Login, registration, passwords, the app's version and config, and the SMS gateway. */
class Account extends Module {

    /** The last SMS code sent to each mobile. */
    final Map<String, String> codes = new HashMap<>();
    final Random random = new Random();

    Account(StubServer s) {
        super(s);
    }

    @Override
    void reset() {
        codes.clear();
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        String mobile = p.get("mobile");
        switch (name) {
            case "appConfig.jsp":
                return StubServer.obj("state", true, "message", "", "dataResult", s.data.get("appConfig"));
            case "appVersion.htm":
                return StubServer.ok(s.data.getAsJsonObject("version").deepCopy());
            case "stuLogin.htm":
                return login(mobile, p.get("password"));
            case "resetVerifyCode.htm":
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(mobile, code);
                System.out.println("SMS to " + mobile + " (type " + p.get("veriType") + "): 验证码 " + code);
                return StubServer.obj("retCode", "1", "errMsg", "");
            case "stuLoginWithoutPwd.htm":
                return takeCode(mobile, p.get("veriCode")) ? login(mobile, null) : StubServer.fail("103");
            case "stuRegister.htm":
                return register(p);
            case "getSchools.htm":
                return schools(p.get("latitude"), p.get("longitude"));
            case "stuResetPwd.htm":
                if (s.student(mobile) == null) {
                    return StubServer.fail("101");
                }
                if (!takeCode(mobile, p.get("veriCode"))) {
                    return StubServer.fail("103");
                }
                s.student(mobile).addProperty("passwordMd5", p.get("password"));
                return StubServer.ok(new JsonObject());
            case "updateStuPwd.htm":
                JsonObject student = s.find("students", "studentId", p.get("studentId"));
                if (student == null) {
                    return StubServer.fail("209");
                }
                if (!passwordMd5(student).equals(p.get("oldPwd"))) {
                    return StubServer.obj("retCode", "102", "errMsg", "原密码错误");
                }
                student.addProperty("passwordMd5", p.get("newPwd"));
                return StubServer.ok(new JsonObject());
            default:
                return name.endsWith(".apk") ? new byte[64 * 1024] : null;
        }
    }

    @Override
    Object control(String name, Map<String, String> p) {
        return "sms".equals(name) ? codes.getOrDefault(p.get("mobile"), "") : null;
    }

    /** Logs in with the MD5 password, or with none after an SMS code was checked. */
    JsonObject login(String mobile, String passwordMd5) throws Exception {
        JsonObject student = s.student(mobile);
        if (student == null) {
            return StubServer.fail("101");
        }
        if (passwordMd5 != null && !passwordMd5(student).equals(passwordMd5)) {
            return StubServer.fail("102");
        }
        JsonObject bean = student.deepCopy();
        bean.remove("password");
        bean.remove("passwordMd5");
        bean.addProperty("accessToken", StubServer.md5(mobile + System.nanoTime()));
        return StubServer.ok(StubServer.obj("student", bean));
    }

    /** The seeded students hold their password; a password set through the app is held as MD5. */
    static String passwordMd5(JsonObject student) throws Exception {
        return student.has("passwordMd5") ? student.get("passwordMd5").getAsString() : StubServer.md5(student.get("password").getAsString());
    }

    /** True when CODE is the one last sent to MOBILE; a code is good once. */
    boolean takeCode(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    JsonObject register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (s.student(mobile) != null) {
            return StubServer.fail("212");
        }
        if (!takeCode(mobile, p.get("veriCode"))) {
            return StubServer.fail("103");
        }
        JsonObject school = s.find("schools", "schoolId", p.get("schoolId"));
        if (school == null) {
            return StubServer.fail("-2");
        }
        JsonArray students = s.data.getAsJsonArray("students");
        int id = 0;
        for (JsonElement e : students) {
            id = Math.max(id, e.getAsJsonObject().get("studentId").getAsInt());
        }
        JsonObject student = s.data.getAsJsonObject("newStudent").deepCopy();
        student.addProperty("studentId", String.valueOf(id + 1));
        student.addProperty("studentAesId", "a" + (id + 1));
        student.addProperty("phoneNum", mobile);
        student.addProperty("passwordMd5", p.get("password"));
        student.addProperty("schoolId", school.get("schoolId").getAsString());
        student.addProperty("schoolName", school.get("schoolName").getAsString());
        students.add(student);
        return StubServer.ok(new JsonObject());
    }

    /** The schools, nearest first, each with its distance from the position sent (none without one). */
    JsonObject schools(String lat, String lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("schools")) {
            JsonObject school = e.getAsJsonObject().deepCopy();
            double km = lat == null || lat.isEmpty() ? -1 : distanceKm(Double.parseDouble(lat), Double.parseDouble(lng),
                    school.get("lat").getAsDouble(), school.get("lng").getAsDouble());
            school.addProperty("km", km);
            school.addProperty("position", km < 0 ? "" : String.format("%.1fkm", km));
            list.add(school);
        }
        list.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        return StubServer.ok(StubServer.obj("dataResult", list));
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}

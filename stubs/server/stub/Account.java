package stub;

import com.google.gson.JsonObject;

import java.util.Map;

/** Login, registration, passwords, the app's version and config. */
class Account extends Module {

    Account(StubServer s) {
        super(s);
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "appConfig.jsp":
                return StubServer.obj("state", true, "message", "", "dataResult", s.data.get("appConfig"));
            case "appVersion.htm":
                return StubServer.ok(s.data.getAsJsonObject("version").deepCopy());
            case "stuLogin.htm":
                return login(p.get("mobile"), p.get("password"));
            default:
                return name.endsWith(".apk") ? new byte[64 * 1024] : null;
        }
    }

    JsonObject login(String mobile, String passwordMd5) throws Exception {
        JsonObject student = s.student(mobile);
        if (student == null) {
            return StubServer.fail("101");
        }
        if (!StubServer.md5(student.get("password").getAsString()).equals(passwordMd5)) {
            return StubServer.fail("102");
        }
        JsonObject bean = student.deepCopy();
        bean.remove("password");
        bean.addProperty("accessToken", StubServer.md5(mobile + System.nanoTime()));
        return StubServer.ok(StubServer.obj("student", bean));
    }
}

package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Share texts and share logs. */
class Sharing extends Module {

    Sharing(StubServer s) {
        super(s);
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "schoolShare.htm":
                for (JsonElement e : s.data.getAsJsonArray("schools")) {
                    JsonObject school = e.getAsJsonObject();
                    if (school.get("schoolId").getAsString().equals(p.get("schoolId"))) {
                        String title = "MY_STU_CERTIFICATE".equals(p.get("uniqueName")) ? "我的学员证" : "驾校官网";
                        return share(school.get("schoolName").getAsString() + title, school.get("address").getAsString());
                    }
                }
                return StubServer.fail("-2");
            case "coachShare.htm":
                for (JsonElement e : s.data.getAsJsonArray("students")) {
                    if (e.getAsJsonObject().get("coachAesId").getAsString().equals(p.get("coachId"))) {
                        return share(e.getAsJsonObject().get("coach").getAsString() + "教练", e.getAsJsonObject().get("schoolName").getAsString());
                    }
                }
                return StubServer.fail("-2");
            default:
                return null;
        }
    }

    static JsonObject share(String title, String description) {
        return StubServer.ok(StubServer.obj("dataResult", StubServer.obj("title", title, "description", description,
                "imgUrl", "http://www.app-host.example/upload/share_icon.png")));
    }
}

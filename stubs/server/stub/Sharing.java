package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Share texts and share logs. share!*.htm answers the text named by uniqueName from data.json's
 * shareTexts, filled in for the school, coach (by its AES id) and student asked; sysProbeLog.htm
 * stores each log, and the control call probeLogs lists them.
 */
class Sharing extends Module {

    private final JsonArray probeLogs = new JsonArray();

    Sharing(StubServer s) {
        super(s);
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        if (name.equals("sysProbeLog.htm")) {
            probeLogs.add(StubServer.GSON.toJsonTree(p));
            return StubServer.ok(new JsonObject());
        }
        if (!name.endsWith("Share.htm") || !s.data.getAsJsonObject("shareTexts").has(String.valueOf(p.get("uniqueName")))) {
            return null;
        }
        JsonObject school = s.find("schools", "schoolId", p.get("schoolId"));
        JsonObject coach = s.find("coaches", "coachAesId", p.get("coachId"));
        JsonObject student = s.find("students", "studentId", p.get("studentId"));
        if (school == null || name.equals("coachShare.htm") && coach == null) {
            return StubServer.fail("1");
        }
        JsonObject text = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("shareTexts").getAsJsonObject(p.get("uniqueName")).entrySet()) {
            text.addProperty(e.getKey(), e.getValue().getAsString()
                    .replace("{school}", school.get("schoolName").getAsString())
                    .replace("{schoolId}", school.get("schoolId").getAsString())
                    .replace("{coach}", coach == null ? "" : coach.get("coachName").getAsString())
                    .replace("{coachPic}", coach == null ? "" : coach.get("mainPic").getAsString())
                    .replace("{student}", student == null ? "" : student.get("name").getAsString()));
        }
        return StubServer.ok(StubServer.obj("dataResult", text));
    }

    @Override
    Object control(String name, Map<String, String> p) {
        return name.equals("probeLogs") ? probeLogs : null;
    }

    @Override
    void reset() {
        while (probeLogs.size() > 0) {
            probeLogs.remove(0);
        }
    }
}

package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The theory exam's pictures (the core draws them), videos, offline package, score page and result
 * upload. /ctl/examResults lists the uploaded results; /ctl/examMedia?down=1 makes the media host
 * unreachable (down=0 brings it back).
 */
class Exam extends Module {

    final List<JsonObject> results = new ArrayList<>();
    boolean mediaDown;

    Exam(StubServer s) {
        super(s);
    }

    @Override
    void reset() {
        results.clear();
        mediaDown = false;
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        if (mediaDown && (name.endsWith(".png") || name.endsWith(".mp4"))) {
            throw new IOException("media host unreachable");
        }
        switch (name) {
            case "resource_new.zip":
                return offlinePackage();
            case "examShare.htm":
                return scorePage(p);
            case "add.htm":
                // stusim!add.htm, the mock exam's result; other areas' add.htm carry no score.
                return p.containsKey("examScore") ? addResult(p) : null;
            default:
                return name.endsWith(".mp4") ? video(name) : null;
        }
    }

    @Override
    Object control(String name, Map<String, String> p) {
        switch (name) {
            case "examResults":
                return StubServer.GSON.toJsonTree(results);
            case "examMedia":
                mediaDown = "1".equals(p.get("down"));
                return StubServer.ok(new JsonObject());
            default:
                return null;
        }
    }

    /** The pictures and videos of the question database (data.json "examMedia"), in exam_picture/. */
    byte[] offlinePackage() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (JsonElement e : s.data.getAsJsonArray("examMedia")) {
                String file = e.getAsString();
                zip.putNextEntry(new ZipEntry("exam_picture/" + file));
                zip.write(file.endsWith(".mp4") ? video(file) : StubServer.picture(file));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A short mp4 file: its ftyp box, then a data box that tells the videos apart. */
    static byte[] video(String name) {
        byte[] tag = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1'}, 0, 20);
        out.write(new byte[]{0, 0, 0, (byte) (8 + tag.length), 'f', 'r', 'e', 'e'}, 0, 8);
        out.write(tag, 0, tag.length);
        return out.toByteArray();
    }

    /** The shareable score page of mobile/front!examShare.htm. */
    String scorePage(Map<String, String> p) {
        JsonObject student = s.find("students", "studentId", p.get("studentId"));
        String who = student == null ? "" : student.get("name").getAsString();
        String subject = "1".equals(p.get("subjectType")) ? "科目一" : "科目四";
        int score = Integer.parseInt(p.getOrDefault("score", "0"));
        return "<html><head><meta charset=\"utf-8\"><title>模拟考试成绩</title></head><body><h1>" + who + " " + subject
                + "模拟考试 " + score + "分</h1><p>" + (score >= 90 ? "顺利过关" : "差一点就过了") + "</p></body></html>";
    }

    Object addResult(Map<String, String> p) {
        if (s.find("students", "studentId", p.get("studentId")) == null) {
            return StubServer.fail("101");
        }
        results.add(StubServer.GSON.toJsonTree(p).getAsJsonObject());
        return StubServer.ok(new JsonObject());
    }
}

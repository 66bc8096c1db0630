package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the driving school's servers and the outside hosts the app names (stubs/hosts points
 * them all at 127.0.0.1). It keeps real state, seeded from stubs/server/data.json: login checks the
 * MD5 of the student's password, and every call answers from that state. Calls under /ctl/ play
 * the parts that are not the app: the coach's app, the SMS gateway and the school's staff;
 * /ctl/down?name=NAME makes the call NAME fail (HTTP 500) as if its host were down.
 */
public class StubServer {

    static final Gson GSON = new Gson();
    static final File DATA = new File(System.getProperty("stub.data", "stubs/server/data.json"));
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    JsonObject data;
    final List<String> seen = new ArrayList<>();
    final Set<String> down = new HashSet<>();
    HttpServer http;
    final List<Module> modules = new ArrayList<>();

    public StubServer() {
        modules.add(new Account(this));
        modules.add(new MainScreen(this));
        modules.add(new Booking(this));
        modules.add(new Training(this));
        modules.add(new Exam(this));
        modules.add(new Menu(this));
        modules.add(new Sharing(this));
    }

    public static void main(String[] args) throws Exception {
        new StubServer().start(Integer.getInteger("stub.port", 80));
        System.out.println("stub server on " + System.getProperty("stub.ip", "127.0.0.1") + ":" + Integer.getInteger("stub.port", 80));
        // Started by the tests or the start command: ends with the JVM that started it.
        while (System.in.read() >= 0) {
        }
        System.exit(0);
    }

    public void start(int port) throws Exception {
        reset();
        http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        // The IM socket.io server (/im), each module registering its events. A server started
        // before on this address may still hold the port for a moment.
        com.corundumstudio.socketio.Configuration im = new com.corundumstudio.socketio.Configuration();
        im.setHostname(System.getProperty("stub.ip", "127.0.0.1"));
        im.setPort(9090);
        for (int i = 0; ; i++) {
            com.corundumstudio.socketio.SocketIOServer io = new com.corundumstudio.socketio.SocketIOServer(im);
            com.corundumstudio.socketio.SocketIONamespace ns = io.addNamespace("/im");
            for (Module m : modules) {
                m.im(ns);
            }
            try {
                io.start();
                return;
            } catch (Exception e) {
                io.stop();
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    synchronized void reset() throws Exception {
        // Seeded dates are written relative to today: {day+5} is a date, {week+5} its weekday.
        Matcher dates = Pattern.compile("\\{(day|week)([+-]\\d+)}").matcher(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8));
        StringBuffer text = new StringBuffer();
        while (dates.find()) {
            LocalDate day = LocalDate.now().plusDays(Integer.parseInt(dates.group(2)));
            dates.appendReplacement(text, dates.group(1).equals("day") ? day.toString() : "周" + Booking.WEEK.charAt(day.getDayOfWeek().getValue() - 1));
        }
        data = JsonParser.parseString(dates.appendTail(text).toString()).getAsJsonObject();
        seen.clear();
        down.clear();
        for (Module m : modules) {
            m.reset();
        }
    }

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('!')) + 1);
            Object answer;
            synchronized (this) {
                if (!path.startsWith("/ctl/")) {
                    seen.add(path);
                }
                answer = path.startsWith("/ctl/") ? control(name, p) : route(name, p);
            }
            byte[] body;
            String type = "application/json; charset=utf-8";
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = name.endsWith(".png") || name.endsWith(".jpg") ? "image/png" : "application/octet-stream";
            } else if (answer == null) {
                body = "not found".getBytes();
                ex.sendResponseHeaders(404, body.length);
                ex.getResponseBody().write(body);
                ex.close();
                return;
            } else {
                type = answer instanceof String && ((String) answer).startsWith("<") ? "text/html; charset=utf-8" : type;
                body = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            if ("HEAD".equals(ex.getRequestMethod())) {
                // Names the length (the app asks a download's size so) and sends no body.
                ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        }
        ex.close();
    }

    /** The app's calls, by the last part of the path: each area's module answers its own. */
    Object route(String name, Map<String, String> p) throws Exception {
        if (down.contains(name)) {
            throw new java.io.IOException("down: " + name);
        }
        for (Module m : modules) {
            Object answer = m.route(name, p);
            if (answer != null) {
                return answer;
            }
        }
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return picture(name);
        }
        return null;
    }

    /** What the other parties do: reset the data, set a part of it, read what the app asked. */
    Object control(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "reset":
                reset();
                return ok(new JsonObject());
            case "set":
                data.add(p.get("key"), JsonParser.parseString(p.get("value")));
                return ok(new JsonObject());
            case "seen":
                return GSON.toJsonTree(seen);
            case "down":
                down.add(p.get("name"));
                return ok(new JsonObject());
            case "student":
                // sets the fields given (the school's staff at work) and shows the student
                JsonObject student = student(p.remove("mobile"));
                p.forEach(student::addProperty);
                return student;
            default:
                for (Module m : modules) {
                    Object answer = m.control(name, p);
                    if (answer != null) {
                        return answer;
                    }
                }
                return null;
        }
    }

    JsonObject student(String mobile) {
        return find("students", "phoneNum", mobile);
    }

    /** The first item of the data's list KEY that has FIELD with VALUE (the object itself), or null. */
    JsonObject find(String key, String field, String value) {
        return find(data.getAsJsonArray(key), field, value);
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The server's clock: "clock" in the data (yyyy-MM-dd HH:mm:ss) when set, else the real one. */
    LocalDateTime now() {
        return data.has("clock") ? LocalDateTime.parse(data.get("clock").getAsString(), CLOCK) : LocalDateTime.now();
    }

    /** A solid picture whose colour comes from its name, so that different pictures look apart. */
    static byte[] picture(String name) throws Exception {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static JsonObject ok(JsonObject answer) {
        answer.addProperty("retCode", "0");
        return answer;
    }

    static JsonObject fail(String code) {
        return obj("retCode", code, "errMsg", "");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

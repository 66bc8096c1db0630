package stub;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main screen: view control, banners and their pages, the driving centre's page, notices, news, push, weather and the IM server. */
class MainScreen extends Module {

    static final int PAGE_SIZE = 10;

    /** The IM connections that said onLine, with the user (mobile) each one is. */
    final Map<SocketIOClient, String> online = Collections.synchronizedMap(new HashMap<SocketIOClient, String>());
    /** The pushes sent through XG, in order. */
    final List<JsonObject> pushes = new ArrayList<>();

    MainScreen(StubServer s) {
        super(s);
    }

    @Override
    void im(SocketIONamespace ns) {
        ns.addEventListener("onLine", Map.class, (client, data, ack) -> cameOnline(client, String.valueOf(data.get("user"))));
        ns.addDisconnectListener(online::remove);
    }

    @Override
    void reset() {
        pushes.clear();
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        if (name.matches("banner_\\d+\\.htm")) { // a banner's page, its id in the path
            JsonObject banner = s.data.getAsJsonArray("banners").get(Integer.parseInt(name.replaceAll("\\D", "")) - 1).getAsJsonObject();
            return page(banner.get("title"), banner.get("imgUrl"), banner.get("content"));
        }
        switch (name) {
            case "viewConTrol.htm":
                return StubServer.ok(StubServer.obj("viewInfo", s.data.get("viewInfo")));
            case "bannerInfo.htm":
                return StubServer.ok(StubServer.obj("bannerList", s.data.get("banners")));
            case "notice.htm":
                return StubServer.ok(StubServer.obj("noticeList", page(notices(p.get("studentId")), p.get("pageNo"))));
            case "updateNoticeReadStatus.htm":
            case "delNotice.htm":
                JsonObject notice = StubServer.find(notices(p.get("studentId")), "noticeId", p.get("noticeId"));
                if (notice == null) {
                    return StubServer.fail("301");
                }
                if (name.startsWith("del")) {
                    s.data.getAsJsonArray("notices").remove(notice);
                } else {
                    notice.addProperty("readStatus", "1");
                }
                return StubServer.ok(new JsonObject());
            case "schoolNewsList.htm":
                return StubServer.ok(StubServer.obj("newsList", page(where("news", "schoolId", p.get("schoolId")), p.get("pageNo"))));
            case "newsInfo.htm":
                JsonObject news = s.find("news", "newsId", p.get("newsId"));
                return news == null ? null : page(news.get("title"), news.get("photo"), news.get("content"));
            case "index.html": // the driving centre's mobile page
            case "": // and its root
                JsonObject center = s.data.getAsJsonObject("drivingCenter");
                return page(center.get("title"), null, center.get("content"));
            case "updateStudentToken.htm":
                JsonObject student = s.find("students", "studentId", p.get("studentId"));
                if (student == null) {
                    return StubServer.fail("101");
                }
                student.addProperty("token", p.get("token"));
                student.addProperty("terminal", p.get("terminal"));
                return StubServer.ok(new JsonObject());
            case "ip":
                return location(s.data.getAsJsonObject("ipLocation"));
            case "weather_mini":
                JsonElement weather = s.data.getAsJsonObject("weather").get(p.get("city"));
                if (weather == null) {
                    return StubServer.obj("status", 1002, "desc", "invalid-citykey");
                }
                JsonObject data = weather.getAsJsonObject().deepCopy();
                data.addProperty("city", p.get("city"));
                return StubServer.obj("status", 1000, "desc", "OK", "data", data);
            default:
                return null;
        }
    }

    /**
     * push: XG sends the student (studentId) a push of msgType with data, and its content becomes
     * a notice of the message centre (the app gets the push only on a device with an XG token).
     * online: the student (mobile) comes online on another device.
     */
    @Override
    Object control(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "push":
                if (s.find("students", "studentId", p.get("studentId")) == null) {
                    return StubServer.fail("101");
                }
                s.data.getAsJsonArray("notices").add(StubServer.obj("noticeId", String.valueOf(1000 + pushes.size()),
                        "studentId", p.get("studentId"), "content", p.get("content"),
                        "noticeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "readStatus", "0"));
                JsonObject custom = StubServer.obj("msgType", Integer.parseInt(p.get("msgType")), "data", p.get("data"));
                JsonObject push = StubServer.obj("studentId", p.get("studentId"), "customContent", custom.toString());
                pushes.add(push);
                return StubServer.ok(push);
            case "online":
                return StubServer.ok(StubServer.obj("kicked", cameOnline(null, p.get("mobile"))));
            default:
                return null;
        }
    }

    /**
     * A device of the user came online (client null: a device that is not this app): the user's
     * other connections are kicked.
     */
    int cameOnline(SocketIOClient client, String user) {
        List<SocketIOClient> others = new ArrayList<>();
        synchronized (online) {
            online.forEach((c, u) -> {
                if (u.equals(user) && c != client) {
                    others.add(c);
                }
            });
            if (client != null) {
                online.put(client, user);
            }
        }
        for (SocketIOClient c : others) {
            Map<String, Object> kick = new HashMap<>();
            kick.put("event", "kickUser");
            c.sendEvent("jdyEvent", kick);
        }
        return others.size();
    }

    JsonArray notices(String studentId) {
        return where("notices", "studentId", studentId);
    }

    /** The items of the data's list key whose field equals value (the same objects). */
    JsonArray where(String key, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    /** Page pageNo (from 1) of the list, newest first; no pageNo: all of it. */
    static JsonArray page(JsonArray list, String pageNo) {
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newest.add(list.get(i));
        }
        if (pageNo == null) {
            return newest;
        }
        JsonArray page = new JsonArray();
        for (int i = (Integer.parseInt(pageNo) - 1) * PAGE_SIZE; i < newest.size() && page.size() < PAGE_SIZE; i++) {
            page.add(newest.get(i));
        }
        return page;
    }

    /** A web page with a title, a picture (if any) and a text. */
    static String page(JsonElement title, JsonElement picture, JsonElement text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title.getAsString() + "</title></head><body><h3>"
                + title.getAsString() + "</h3>" + (picture == null ? "" : "<img src=\"" + picture.getAsString() + "\">") + "<p>" + text.getAsString() + "</p></body></html>";
    }

    /** The IP-location API's answer for a place. */
    static JsonObject location(JsonObject place) {
        JsonObject detail = StubServer.obj("city", place.get("city"), "province", place.get("province"), "district", place.get("district"),
                "street", place.get("street"), "street_number", "", "city_code", 257);
        JsonObject content = StubServer.obj("address", place.get("province").getAsString() + place.get("city").getAsString(),
                "point", StubServer.obj("x", place.get("x"), "y", place.get("y")), "address_detail", detail);
        return StubServer.obj("address", "CN|" + place.get("city").getAsString(), "status", 0, "content", content);
    }
}

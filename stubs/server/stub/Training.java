package stub;

import com.google.gson.JsonArray;

import java.util.Map;

/** Training sessions: the booking list, check-in and out, the coach's actions, assessment. */
class Training extends Module {

    Training(StubServer s) {
        super(s);
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "bookingList.htm":
                return StubServer.ok(StubServer.obj("bookingCoachList", new JsonArray()));
            default:
                return null;
        }
    }
}

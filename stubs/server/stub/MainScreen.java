package stub;

import java.util.Map;

/** The main screen: view control, banners, notices, news, push, weather and the IM server. */
class MainScreen extends Module {

    MainScreen(StubServer s) {
        super(s);
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        switch (name) {
            case "viewConTrol.htm":
                return StubServer.ok(StubServer.obj("viewInfo", s.data.get("viewInfo")));
            case "bannerInfo.htm":
                return StubServer.ok(StubServer.obj("bannerList", s.data.get("banners")));
            default:
                return null;
        }
    }
}

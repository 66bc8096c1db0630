package stub;

import com.corundumstudio.socketio.SocketIONamespace;

import java.util.Map;

/** One area of the stub server's calls, with its own state beside the shared data. */
abstract class Module {

    final StubServer s;

    Module(StubServer s) {
        this.s = s;
    }

    /** Answers the app's call NAME (the path's last part), or null when it is not this module's. */
    abstract Object route(String name, Map<String, String> p) throws Exception;

    /** Answers the control call /ctl/NAME, or null. */
    Object control(String name, Map<String, String> p) throws Exception {
        return null;
    }

    /** Registers this area's events on the IM server's /im namespace. */
    void im(SocketIONamespace ns) {
    }

    /** Called when the data is reloaded. */
    void reset() {
    }
}

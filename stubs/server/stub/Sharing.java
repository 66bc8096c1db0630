package stub;

import java.util.Map;

/** Share texts and share logs. */
class Sharing extends Module {

    Sharing(StubServer s) {
        super(s);
    }

    @Override
    Object route(String name, Map<String, String> p) throws Exception {
        switch (name) {

            default:
                return null;
        }
    }
}

package stub;

import java.util.Map;

/** The theory exam's pictures, videos, offline package and result upload. */
class Exam extends Module {

    Exam(StubServer s) {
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

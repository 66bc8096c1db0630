package stub;

import java.util.Map;

/** The menu screens: ID card, progress, coach, account manager, payments, school, complaint, introduce. */
class Menu extends Module {

    Menu(StubServer s) {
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

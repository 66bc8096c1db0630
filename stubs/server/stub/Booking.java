package stub;

import java.util.Map;

/** Booking hours with a coach: timetables, bookings and the views computed from them. */
class Booking extends Module {

    Booking(StubServer s) {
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

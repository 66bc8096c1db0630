/*
 * Robolectric tests of booking practice hours against a server driven through StubControl. Before
 * each test the server is reset and its bookings emptied. Students get settings through
 * ctl("student", ...), and bookings are seeded as loose JSON records built by booking(). Helpers
 * read the booking screen's month list (one StuBookingListBean per day, with morning, noon and
 * night state codes) and its day list (one BookingListBean per hour), tap rows and status buttons,
 * and capture toasts. call() and book() request the server's interface directly over HTTP. These
 * direct calls test the server's rules and can take hours while the app is waiting.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gzjt.mdsstudent.R;
import com.pelnoren.student.adapter.BookingCoachSelectAdapter;
import com.pelnoren.student.business.common.activity.BookingCoachActivity;
import com.pelnoren.student.business.common.activity.BookingCoachSelectActivity;
import com.pelnoren.student.business.common.activity.BookingCoachSuccessActivity;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.model.BookingCoachDetailInfo;
import com.pelnoren.student.business.common.model.BookingCoachDetailInfo.BookingListBean;
import com.pelnoren.student.business.common.model.BookingCoachListInfo.StuBookingListBean;
import com.pelnoren.student.business.common.model.BookingCoachesBean;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Booking practice hours with a coach: opening, the coach screen, month and day views, booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Two students: the first logs in with 123456 and the second with abc12345, as openBooking
     * picks.
     */
    static final String MING = "13800138000";
    static final String HONG = "13900139000";

    @Before
    public void resetServer() throws Exception {
        StubControl.ensureRunning();
        StubControl.ctl("reset");
        // Each test starts with an empty bookings list unless it seeds its own.
        StubControl.ctl("set", "key", "bookings", "value", "[]");
    }

    /** Logs in and taps the home screen's booking tile. */
    static Phone openBooking(String mobile) throws Exception {
        ((StudentAPP) RuntimeEnvironment.getApplication()).logout();
        Phone phone = Phone.loginAs(mobile, mobile.equals(MING) ? "123456" : "abc12345");
        return tapTile(phone);
    }

    static Phone tapTile(Phone phone) throws Exception {
        phone.view(R.id.ll_main_appointment).performClick();
        // 1500 ms lets the tile's checks and the booking screen's loading finish before the screen
        // is inspected.
        return phone.run(1500);
    }

    static String text(Phone phone, int id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    static ListView list(Phone phone, int id) {
        // Looks the list up on the front activity and returns null if that activity lacks it.
        return (ListView) phone.front().findViewById(id);
    }

    static StuBookingListBean day(Phone phone, int position) {
        return (StuBookingListBean) list(phone, R.id.lv_booking_info).getAdapter().getItem(position);
    }

    /** The first day of the month view whose morning is open and nobody booked. */
    static int firstOpenDay(Phone phone) {
        // The tests treat 4 as open and unbooked, 2 as partly booked, 3 as full and 1 as not open.
        // The loop has no end of its own, so it relies on the list holding such a day.
        for (int i = 0; ; i++) {
            if (day(phone, i).morning == 4) {
                return i;
            }
        }
    }

    /** The month view's row of that date, paging to the next month when needed. */
    static int row(Phone phone, LocalDate d) throws Exception {
        // The first row's month, kept as a string, is compared with d's month number. If they
        // differ the view pages forward once, so d must fall in the shown month or the next one.
        if (!day(phone, 0).month.equals(String.valueOf(d.getMonthOfYear()))) {
            phone.click(com.fenrarex.R.id.next).run(1000);
        }
        // The row index is an offset from the first row's day: a first row of "12" and d on the
        // 15th gives row 3. This assumes consecutive days from that first row.
        return d.getDayOfMonth() - Integer.parseInt(day(phone, 0).day);
    }

    static String states(Phone phone, LocalDate d) throws Exception {
        StuBookingListBean day = day(phone, row(phone, d));
        // Gives the three period codes as "morning noon night", for example "4 2 4".
        return day.morning + " " + day.noon + " " + day.night;
    }

    static Phone tapDay(Phone phone, LocalDate d) throws Exception {
        int position = row(phone, d);
        ListView days = list(phone, R.id.lv_booking_info);
        // Builds the row's view from the adapter and passes the position as both position and id.
        days.performItemClick(days.getAdapter().getView(position, null, days), position, position);
        return phone.run(1000);
    }

    static BookingListBean hour(Phone phone, int hour) {
        ListView hours = list(phone, R.id.lv_booking_time_list);
        for (int i = 0; i < hours.getAdapter().getCount(); i++) {
            // Returns null when no hour of the day view has that bookTime.
            if (((BookingListBean) hours.getAdapter().getItem(i)).bookTime == hour) {
                return (BookingListBean) hours.getAdapter().getItem(i);
            }
        }
        return null;
    }

    /** Taps the status button of an hour of the day view and gives the toast it shows, or null. */
    static String tapHour(Phone phone, int hour) throws Exception {
        // Clearing the toasts first means a null result shows that the tap raised no toast.
        ShadowToast.reset();
        ListView hours = list(phone, R.id.lv_booking_time_list);
        for (int i = 0; i < hours.getAdapter().getCount(); i++) {
            if (((BookingListBean) hours.getAdapter().getItem(i)).bookTime == hour) {
                // Clicks the status button on a row view freshly built by the adapter for that
                // hour.
                hours.getAdapter().getView(i, null, hours).findViewById(R.id.iv_booking_status).performClick();
            }
        }
        // 50 ms is run so a toast raised by the click is posted before it is read.
        phone.run(50);
        return ShadowToast.getTextOfLatestToast();
    }

    static LocalDate selectedDate(Phone phone) {
        return ((BookingCoachActivity) phone.front()).selectedDate;
    }

    /** A booking as the server keeps it, for seeding the bookings with /ctl/set. */
    static String booking(String studentId, String coachId, LocalDate date, String hours) {
        // The date is written in LocalDate's ISO form, and hours are a comma-separated list such
        // as "9,10".
        return "{studentId:'" + studentId + "',coachId:'" + coachId + "',subject:'2',bookTime:'" + date + "',bookTimePoint:'" + hours + "',status:'3'}";
    }

    /** Calls the server as the app does, with form values. */
    static String call(String name, String... kv) throws Exception {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // The first pair follows "?" and the rest follow "&". Values are not URL-encoded, so a
            // list like "8,10" is sent as it is.
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(kv[i + 1]);
        }
        try (InputStream in = new URL("http://" + StubControl.IP + "/interface/weSchoolAction!" + name + q).openStream()) {
            // The "\\A" delimiter makes the whole body one token. An empty body has no token, and
            // next() then throws.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static String book(String studentId, String coachId, LocalDate d, String hours) throws Exception {
        // Every direct booking is sent with subject 2 and period 1, split into year, month and day
        // fields.
        return call("updateBookingInfo.htm", "studentId", studentId, "coachId", coachId, "year", "" + d.getYear(),
                "month", "" + d.getMonthOfYear(), "day", "" + d.getDayOfMonth(), "subject", "2", "timeQuantum", hours, "period", "1");
    }

    /** A day from tomorrow on that is neither coach's day off (Saturday, Sunday). */
    static LocalDate workday() {
        LocalDate d = LocalDate.now().plusDays(1);
        // Joda numbers Monday 1 to Sunday 7. A Saturday (6) moves forward 2 days and a Sunday (7)
        // moves forward 1, so both land on the next Monday.
        return d.getDayOfWeek() >= 6 ? d.plusDays(8 - d.getDayOfWeek()) : d;
    }

    @Test
    public void theTileChecksTheServerClockAgainstTheStudentsHoursThenOpensBooking() throws Exception {
        // The student may book from 8 to 20, and a server clock of 05:10 falls outside that
        // window, so the tile shows the allowed window. At 20:59 the tile opens booking.
        StubControl.ctl("student", "mobile", MING, "canSubscribeTimeBegin", "8", "canSubscribeTimeEnd", "20");
        StubControl.ctl("set", "key", "clock", "value", "'" + LocalDate.now() + " 05:10:00'");
        Phone phone = openBooking(MING);
        String texts = phone.texts();
        assertTrue(texts, texts.contains("预约提示") && texts.contains("请在08:00-20:59进行预约。"));
        phone.clickText("确定");

        StubControl.ctl("set", "key", "clock", "value", "'" + LocalDate.now() + " 20:59:00'");
        tapTile(phone);
        assertEquals(BookingCoachActivity.class, phone.front().getClass());
    }

    @Test
    public void anUnqualifiedStudentAndAClosedOrOtherSubjectBookingAreRefused() throws Exception {
        StubControl.ctl("student", "mobile", HONG, "isUnqualifiedRecord", "1");
        Phone phone = openBooking(HONG);
        String texts = phone.texts();
        assertTrue(texts, texts.contains("您有不合格的考试记录，") && texts.contains("暂时不能预约。"));
        // The unqualified record stops booking before the server clock is ever requested.
        assertFalse(StubControl.ctl("seen").contains("serverCurrentTime"));

        // A class with bookStatus 0 is refused. The second class is open but only for subject '3',
        // which also refuses the default subject two, and the app stays on MainActivity.
        StubControl.ctl("set", "key", "classes", "value", "[{classId:'51',className:'C1普通班',subClassName:'周末班',bookStatus:0,"
                + "stageOpenType:1,openBookSubject:'',bookDayAdvance:30,bookTimeLength:'3'}]");
        phone = openBooking(MING);
        assertEquals("当前科目暂未开放预约", ShadowToast.getTextOfLatestToast());
        StubControl.ctl("set", "key", "classes", "value", "[{classId:'51',className:'C1普通班',subClassName:'周末班',bookStatus:1,"
                + "stageOpenType:2,openBookSubject:'3',bookDayAdvance:30,bookTimeLength:'3'}]");
        ShadowToast.reset();
        tapTile(phone);
        assertEquals("当前科目暂未开放预约", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.front().getClass());
    }

    @Test
    public void theCoachScreenShowsTheChiefCoachSwitchesSubjectMonthAndCoach() throws Exception {
        Phone phone = openBooking(MING);
        assertEquals("王建国", text(phone, R.id.tv_coach_name));
        assertEquals(View.VISIBLE, phone.view(R.id.tv_main_coach).getVisibility());
        // The delta of 0 requires the rating to be exactly 5.
        assertEquals(5f, ((RatingBar) phone.view(R.id.rating_bar)).getRating(), 0);
        assertEquals("http://www.school-portal.example/home/upload/coach_301.png", BookingCoachActivity.mainCoachInfo.headImg);

        LocalDate now = LocalDate.now();
        assertEquals(now.getYear() + "年" + now.getMonthOfYear() + "月", text(phone, com.fenrarex.R.id.calendar_title));
        // Only the current month and the next can be shown: prev is disabled at the start, and
        // next is disabled one month on.
        assertFalse(phone.view(com.fenrarex.R.id.prev).isEnabled());
        phone.click(com.fenrarex.R.id.next).run(1000);
        LocalDate next = now.plusMonths(1);
        assertEquals(next.getYear() + "年" + next.getMonthOfYear() + "月", text(phone, com.fenrarex.R.id.calendar_title));
        assertFalse(phone.view(com.fenrarex.R.id.next).isEnabled());
        phone.click(com.fenrarex.R.id.prev).run(1000);

        // 科目三: coach 301 teaches no evening hours for it.
        assertEquals(4, day(phone, firstOpenDay(phone)).night);
        phone.click(R.id.ll_popup);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_subject3).performClick();
        phone.run(1000);
        assertEquals("科目三", text(phone, R.id.tv_subject));
        // Under subject three the same first open day shows its night period as state 1 instead of
        // 4.
        assertEquals(1, day(phone, firstOpenDay(phone)).night);

        Activity booking = phone.front();
        phone.click(R.id.iv_select_coach);
        Activity select = phone.front();
        String texts = phone.texts();
        assertTrue(texts, texts.contains("当前课程：C1普通班") && texts.contains("共2位教练") && texts.contains("李文明"));
        // The list set again from the same coaches, and the screen's intent as Android delivers it.
        BookingCoachSelectAdapter coaches = (BookingCoachSelectAdapter) list(phone, R.id.lv_select_coach_select_list).getAdapter();
        // Setting the list again from the static coach array must still give two rows.
        coaches.setDatas(BookingCoachActivity.coachesArray);
        assertEquals(2, coaches.getCount());
        Parcel parcel = Parcel.obtain();
        select.getIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // The extras class loader must be set before the custom Parcelable extra can be read back
        // from the parcelled intent.
        delivered.setExtrasClassLoader(BookingCoachesBean.class.getClassLoader());
        assertEquals(2, delivered.<BookingCoachesBean>getParcelableExtra("bookingCoachesBean").coachList.size());
        phone.clickText("选择");
        // The select screen's result intent is delivered to the booking screen by hand, with
        // request code 0.
        shadowOf(booking).receiveResult(new Intent(booking, BookingCoachSelectActivity.class), 0, shadowOf(select).getResultIntent());
        phone.run(1000);
        assertEquals("李文明", text(phone, R.id.tv_coach_name));
        assertEquals(4, day(phone, firstOpenDay(phone)).night);
    }

    @Test
    public void theMonthViewShowsEachPeriodsStateAndOpensOnlyOpenDays() throws Exception {
        LocalDate full = workday();
        // sunday is the Sunday of full's week (7 minus its day number; a Wednesday, day 3, adds
        // 4). some is the Monday after it.
        LocalDate sunday = full.plusDays(7 - full.getDayOfWeek());
        LocalDate some = sunday.plusDays(1);
        // All ten bookable hours. Two students booking all of them fill every period of full at
        // coach 301.
        String all = "8,9,10,11,14,15,16,17,19,20";
        StubControl.ctl("set", "key", "bookings", "value", "[" + booking("1002", "301", full, all) + ","
                + booking("1003", "301", full, all) + "," + booking("1002", "301", some, "15") + "]");
        Phone phone = openBooking(MING);
        assertEquals("3 3 3", states(phone, full));
        tapDay(phone, full);
        assertEquals("当天已约满", ShadowToast.getTextOfLatestToast());
        assertEquals("1 1 1", states(phone, sunday));
        tapDay(phone, sunday);
        assertEquals("当天未开放预约", ShadowToast.getTextOfLatestToast());
        assertEquals("4 2 4", states(phone, some));
        // FRAGMENT_FLAG is 1 while the month view shows and becomes 2 once an open day is opened.
        assertEquals(1, BookingCoachActivity.FRAGMENT_FLAG);
        tapDay(phone, some);
        assertEquals(2, BookingCoachActivity.FRAGMENT_FLAG);
        assertEquals(some, selectedDate(phone));
        assertEquals(1, hour(phone, 15).bookedPerson);
    }

    @Test
    public void theDayViewLetsTheStudentSelectContiguousHoursOfOnePeriod() throws Exception {
        LocalDate d = workday();
        StubControl.ctl("set", "key", "bookings", "value", "[" + booking("1002", "301", d, "8") + ","
                + booking("1003", "301", d, "8") + "," + booking("1001", "301", d, "10") + "]");
        Phone phone = openBooking(MING);
        tapDay(phone, d);
        String texts = phone.texts();
        assertTrue(texts, texts.contains("上午") && texts.contains("8:00 - 9:00 已约满"));
        assertTrue(hour(phone, -2) != null && hour(phone, -3) != null);
        // Hour 8 has two bookings and is full (3). Hour 10 is booked by the logged-in student, so
        // hasBooked is 1.
        assertEquals(3, hour(phone, 8).bookStatus);
        assertEquals(1, hour(phone, 10).hasBooked);

        phone.click(R.id.iv_booking);
        assertEquals("请选择预约时段", ShadowToast.getTextOfLatestToast());
        assertEquals("该时段已约满", tapHour(phone, 8));
        assertEquals("该时段已预约成功，不能更改", tapHour(phone, 10));
        // A free hour selects with no toast.
        assertEquals(null, tapHour(phone, 14));
        // 19 lies in another period, and 16 is not next to the selected 14.
        assertEquals("请选择同一时段内连续的时间", tapHour(phone, 19));
        assertEquals("请选择同一时段内连续的时间", tapHour(phone, 16));
        tapHour(phone, 15);
        tapHour(phone, 16);
        // With 14, 15 and 16 selected the range ends one hour after the last: 14:00 - 17:00.
        assertEquals("14:00 - 17:00", text(phone, R.id.tv_selected_time));
        assertEquals("选择的时间段不能超过3个", tapHour(phone, 17));
        // 15 lies between 14 and 16, so it cannot be cancelled; cancelling 16 at the end works.
        assertEquals("只能从两端取消已选时段", tapHour(phone, 15));
        assertEquals(null, tapHour(phone, 16));
        assertEquals("14:00 - 16:00", text(phone, R.id.tv_selected_time));
        // The booking dialog's close icon closes it; the day's hours survive a parcel.
        phone.click(R.id.iv_booking).click(R.id.tv_dialog_close);
        assertEquals(null, Phone.dialog());
        Parcel parcel = Parcel.obtain();
        // A minimal detail with one hour, built through Gson, must survive a parcel round trip.
        new Gson().fromJson("{bookingList:[{bookTime:14}]}", BookingCoachDetailInfo.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(14, BookingCoachDetailInfo.CREATOR.createFromParcel(parcel).bookingList.get(0).bookTime);

        // The month's bookings used up: 1 allowed, 1 made.
        StubControl.ctl("student", "mobile", MING, "maxBookTimes", "1");
        phone.click(R.id.iv_back_btn).run(1000);
        tapDay(phone, d);
        assertEquals("本月预约次数已用完", tapHour(phone, 14));
    }

    @Test
    public void bookingTwoHoursShowsTheSuccessAndTheHoursAreTakenForOthers() throws Exception {
        LocalDate d = workday();
        Phone phone = openBooking(MING);
        // The next-coach arrow switches to the second coach, 302.
        phone.click(R.id.iv_next_coach).run(1000);
        assertEquals("李文明", text(phone, R.id.tv_coach_name));
        tapDay(phone, d);
        tapHour(phone, 9);
        tapHour(phone, 10);
        phone.click(R.id.iv_booking);
        String texts = phone.texts();
        assertTrue(texts, texts.contains("预约时段： 9:00 - 11:00 练车时长： 2小时 练车科目： 科目二 预约日期： "
                + d.getYear() + "-" + d.getMonthOfYear() + "-" + d.getDayOfMonth() + " 上午"));
        phone.click(R.id.tv_dialog_booking).run(1000);

        assertEquals(BookingCoachSuccessActivity.class, phone.front().getClass());
        texts = phone.texts();
        assertTrue(texts, texts.contains("李文明") && texts.contains("9:00 - 11:00") && texts.contains("每月最多可预约4次，本月还可预约3次"));
        String bookings = StubControl.ctl("bookings");
        // The server stores the booking with the first student's id 1001, coach 302 and hours
        // "9,10".
        assertTrue(bookings, bookings.contains("\"studentId\":\"1001\",\"coachId\":\"302\"") && bookings.contains("\"bookTimePoint\":\"9,10\""));

        phone.click(R.id.tv_continue_book).run(1500);
        assertEquals(BookingCoachActivity.class, phone.front().getClass());
        phone.click(R.id.iv_next_coach).run(1000);
        // After the booking, the day's morning shows state 2 at coach 302.
        assertEquals('2', states(phone, d).charAt(0));

        // 李小红 sees 9 and 10 full at 李文明 (one student an hour); 11 is taken while she confirms.
        phone = openBooking(HONG);
        phone.click(R.id.iv_next_coach).run(1000);
        tapDay(phone, d);
        assertEquals(3, hour(phone, 9).bookStatus);
        assertEquals("该时段已约满", tapHour(phone, 10));
        tapHour(phone, 11);
        phone.click(R.id.iv_booking);
        // The hour is taken directly as student 1001 after the dialog opens and before confirming.
        // The app's confirmation is then refused, and the hour shows full.
        book("1001", "302", d, "11");
        phone.click(R.id.tv_dialog_booking).run(1000);
        assertEquals("本时间已达到预约上限，仍要继续预约，请不要勾选在预约上限内", ShadowToast.getTextOfLatestToast());
        assertEquals(3, hour(phone, 11).bookStatus);
    }

    @Test
    public void theServerRefusesTakenHoursAndBookingsOverTheLimits() throws Exception {
        LocalDate d = workday();
        // Each direct call checks one server rule. The first booking returns canBookTimes 1, and
        // repeating it returns 236. Another student at the same one-student hour gets 238. Gapped
        // hours ("8,10") and hours in two periods both give 237. Four hours give -2, and a past
        // date gives 231. The next booking leaves canBookTimes 0, after which one more gives 207.
        assertTrue(book("1002", "302", d, "9").contains("\"canBookTimes\":1"));
        assertTrue(book("1002", "302", d, "9").contains("\"236\""));
        assertTrue(book("1001", "302", d, "9").contains("\"238\""));
        assertTrue(book("1001", "301", d, "8,10").contains("\"237\""));
        assertTrue(book("1001", "302", d, "11,15").contains("\"237\""));
        assertTrue(book("1001", "301", d, "14,15,16,17").contains("\"-2\""));
        assertTrue(book("1001", "301", LocalDate.now().minusDays(1), "14").contains("\"231\""));
        assertTrue(book("1002", "301", d, "14").contains("\"canBookTimes\":0"));
        assertTrue(book("1002", "301", d, "15").contains("\"207\""));
    }

    @Test
    public void reopeningAfterABookingWithNoCoachesShowsTheHintAndBackCloses() throws Exception {
        LocalDate d = workday();
        Phone phone = openBooking(MING);
        tapDay(phone, d);
        tapHour(phone, 14);
        // Books hour 14, and the success screen's back button returns to the main screen.
        phone.click(R.id.iv_booking).click(R.id.tv_dialog_booking).run(1000);
        phone.click(R.id.tv_back).run(500);
        assertEquals(MainActivity.class, phone.front().getClass());

        // With no coaches the booking screen shows the no-coach hint and its phone link.
        StubControl.ctl("set", "key", "coaches", "value", "[]");
        tapTile(phone);
        assertEquals(View.VISIBLE, phone.view(R.id.ll_no_coach_hint).getVisibility());
        phone.view(R.id.tv_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02088880001", dial.getDataString());
        // A full back-key press, down then up, must close the booking screen and return to
        // MainActivity.
        phone.front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        phone.front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        phone.run(500);
        assertEquals(MainActivity.class, phone.front().getClass());
    }
}

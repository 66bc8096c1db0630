/*
 * Robolectric tests of the student's training sessions, driven through Phone against the stub
 * server, which is reset before each test. The tests look at the screens through helpers: row and
 * tapRow find list rows by their joined texts, pull plays a pull-to-refresh gesture, and scan
 * gives the scanner screen's handler a zxing result decoded from a real QR image. The code helper
 * builds the coach's QR payload with a deadline, seed rewrites one seeded record on the server,
 * and booking and call query the server's mobile endpoints directly, so asserts check the state
 * the server stored and not only the screen. The tall h1000dp screen keeps every seeded row laid
 * out, because the row lookup sees only rows the list has created.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.view.PullToRefreshView;
import com.pelnoren.student.business.common.activity.ForceCommentActivity;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.activity.SimpleScannerActivity;
import com.pelnoren.student.business.common.activity.SimpleTipsActivity;
import com.pelnoren.student.business.common.activity.WaitCoachConfirmDrivingActivity;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.pelnoren.student.business.traincar.AlreadyAssessActivity;
import com.pelnoren.student.business.traincar.DrivingAssessActivity;
import com.pelnoren.student.business.traincar.DrivingSignInActivity;
import com.pelnoren.student.business.traincar.DrivingWaitingOrCancelActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;
import java.util.Scanner;

/** Training sessions: records, cancel, check-in, the live session, check-out, assessment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TrainingTest {

    /**
     * The confirm button of the library's simple dialog, pressed after each action that asks for a
     * confirmation.
     */
    private static final int CONFIRM = com.pelnoren.lib.R.id.simple_dialog_confirm;

    @Before
    public void resetServer() throws Exception {
        // Each test changes the seeded bookings, so the server data is reset before every test.
        StubControl.ensureRunning();
        StubControl.ctl("reset");
    }

    /** Logs in as the first seeded student and opens the records tab. */
    private static Phone records() throws Exception {
        // Logs in as the first seeded student; the wait gives the records list time to load from
        // the server.
        return Phone.loginAs("13800138000", "123456").click(R.id.rl_driving).run(1500);
    }

    /** The list row that shows this text. */
    private static View row(Phone phone, String text) {
        // Uses the first shown list found depth-first, and checks only its laid-out children, not
        // every adapter item.
        AbsListView list = find(phone.front().getWindow().getDecorView(), AbsListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts of a row are joined with trailing spaces, so a search may span neighbouring
            // labels, as the cancelled row search does.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries all the screen's texts, to show what was there instead.
        throw new AssertionError("no row with " + text + " in" + phone.texts());
    }

    private static Phone tapRow(Phone phone, String text) throws Exception {
        View row = row(phone, text);
        // The row was one of the list's children, so its parent is that list.
        AbsListView list = (AbsListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        return phone.run(1500);
    }

    /** Pulls the list down past the refresh height and lets go. */
    private static Phone pull(Phone phone) throws Exception {
        View v = find(phone.front().getWindow().getDecorView(), PullToRefreshView.class);
        // The finger goes down at y 10, moves to 60 and then 600, and lifts at 600, always at x
        // 100. The 590 pixel drag is meant to pass the refresh height.
        int[] ys = {10, 60, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All four events have time 0; only the action and the position change.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 100, ys[i], 0));
        }
        return phone.run(1500);
    }

    /** Hands the scanner view's result handler what zxing core decodes from a QR image of this text. */
    private static Phone scan(Phone phone, String text) throws Exception {
        // Encodes the text as a 200 by 200 module matrix, one pixel per module.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i is column i % 200 and row i / 200; for example i = 201 is (1, 1). Set
            // modules become opaque black and the rest opaque white.
            pixels[i] = m.get(i % 200, i / 200) ? 0xff000000 : 0xffffffff;
        }
        // read as the whole, unskewed code it is; a search for finder patterns misses some codes
        Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true));
        // The handler is a private field of the scanner view, so it is read by reflection instead
        // of scanning with a camera.
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ZXingScannerView view = find(phone.front().getWindow().getDecorView(), ZXingScannerView.class);
        ZXingScannerView.ResultHandler app = (ZXingScannerView.ResultHandler) handler.get(view);
        // as zxing does, the view drops the handler with the result until the preview is resumed
        handler.set(view, null);
        app.handleResult(result);
        // The wait lets the app act on the result, such as its server calls and the next screen.
        return phone.run(1500);
    }

    private static String code(String schoolId, int minutes) {
        // The deadline is now plus the given minutes, in local time. For example 5 gives 300000 ms
        // ahead and -1 a time already past. The long literal keeps the product in long.
        String dead = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
        // The coach id is always 301; only the school and the deadline vary.
        return "{\"coachId\":\"301\",\"schoolId\":\"" + schoolId + "\",\"deadTime\":\"" + dead + "\"}";
    }

    /** Sets a field of the seeded data's KEY[i] on the server. */
    private static void seed(String key, int i, String field, String value) throws Exception {
        // Reads the seed file from disk, not the server's current data, so each seed call sends
        // the file's array plus this one field. An earlier seed of the same key is lost.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray(key).get(i).getAsJsonObject().addProperty(field, value);
        // Replaces the server's whole array for this key with the changed one.
        StubControl.ctl("set", "key", key, "value", data.get(key).toString());
    }

    private static <T> T find(View v, Class<T> type) {
        // Only a shown view counts. The first match in depth-first order wins, and null means none
        // was found.
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View v) {
        // Also catches TextView subclasses such as buttons and edit fields; any other view that is
        // not a group adds nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The server's booking of this trainId, as the app's calls see it. */
    private static JsonObject booking(String studentId, String trainId) throws Exception {
        // Reads the server's booking list for the student and returns the entry with this train
        // id, or null when none has it.
        for (JsonElement e : call("bookingList.htm?studentId=" + studentId).getAsJsonArray("bookingCoachList")) {
            if (e.getAsJsonObject().get("trainId").getAsString().equals(trainId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject call(String nameAndQuery) throws Exception {
        try (InputStream in = new URL("http://" + StubControl.IP + "/mobile/" + nameAndQuery).openStream()) {
            // The \A delimiter makes the scanner return the whole body, which must be one JSON
            // object.
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void theRecordsTabListsTheBookingsAndARowOpensTheScreenOfItsStatus() throws Exception {
        Phone phone = records();
        String texts = phone.texts();
        // substring(5) drops the year and dash from day's yyyy-MM-dd, leaving MM-dd, which is how
        // the rows show a date.
        assertTrue(texts, texts.contains("王建国") && texts.contains("等练车") && texts.contains("预约: " + day(5).substring(5) + " " + week(5) + " 9:00 - 11:00")
                && texts.contains("预约留言:练习倒车入库") && texts.contains("练车科目: 科目二") && texts.contains("(C1普通班 周末班)")
                && texts.contains("可签到") && texts.contains("已评价"));
        View assess = row(phone, "可评价");
        // Only the row that can be rated shows the red point, and in the colour for that status.
        assertEquals(View.VISIBLE, assess.findViewById(R.id.red_point).getVisibility());
        assertEquals(View.INVISIBLE, row(phone, "等练车").findViewById(R.id.red_point).getVisibility());
        assertEquals(phone.front().getResources().getColor(R.color.CAN_ASSESS),
                ((TextView) assess.findViewById(R.id.tv_record_status)).getCurrentTextColor());
        tapRow(phone, "可评价");
        assertEquals(DrivingAssessActivity.class, phone.front().getClass());
    }

    @Test
    public void anEmptyListShowsTheTips() throws Exception {
        // With no bookings on the server, the records tab shows its tips view.
        StubControl.ctl("set", "key", "bookings", "value", "[]");
        assertEquals(View.VISIBLE, records().view(R.id.train_tips_show).getVisibility());
    }

    @Test
    public void cancellingAWaitingSessionNeedsAReasonAndRedrawsItCancelled() throws Exception {
        Phone phone = tapRow(records(), "等练车");
        assertEquals(DrivingWaitingOrCancelActivity.class, phone.front().getClass());
        assertTrue(phone.texts(), phone.texts().contains("等待练车") && phone.texts().contains("练习倒车入库") && phone.texts().contains(day(5).substring(5) + " " + week(5) + " 9:00 - 11:00"));
        // Confirming without a reason is refused with a toast, and choosing the other option then
        // asks for a written reason.
        phone.click(com.lib.R.id.title_bar_right_layout).click(CONFIRM);
        assertEquals("请选择取消练车的原因", ShadowToast.getTextOfLatestToast());
        phone.clickText("其它").click(CONFIRM);
        assertEquals("请填写取消练车的原因", ShadowToast.getTextOfLatestToast());
        phone.type(R.id.cancel_driving_reason, "临时出差").click(CONFIRM).run(1000);
        assertTrue(phone.texts(), phone.texts().contains("已取消") && phone.texts().contains("(取消人:张小明)") && phone.texts().contains("临时出差"));
        JsonObject b = booking("1001", "5001");
        // The server stores the cancel as status 2, with the typed reason.
        assertEquals("2", b.get("status").getAsString());
        assertEquals("临时出差", b.get("cancelReason").getAsString());
        phone.click(R.id.tv_back);
        // Back on the list, a pull reloads it, and the row now reads as cancelled with the same
        // date.
        row(pull(phone), "已取消 预约: " + day(5).substring(5));
    }

    @Test
    public void checkingInByTheButtonOpensTheLiveSession() throws Exception {
        Phone phone = tapRow(records(), "可签到").click(R.id.tv_sign_up).click(CONFIRM).run(1500);
        assertEquals(DrivingSignInActivity.class, phone.front().getClass());
        assertTrue(phone.texts(), phone.texts().contains("已签到，训练中"));
        JsonObject b = booking("1001", "5002");
        // Checking in stores status 8 on the server.
        assertEquals("8", b.get("status").getAsString());
        // The server stored these check-in longitude and latitude values for the booking.
        assertEquals("113.26,23.13", b.get("signinLongitude").getAsString() + "," + b.get("signinLatitude").getAsString());
    }

    @Test
    public void aSessionBookedInTheAppCanBeSignedInFromItsDayAndHour() throws Exception {
        // Starts with no bookings, so the only session is the one this test books through
        // BookingTest's helpers.
        StubControl.ctl("set", "key", "bookings", "value", "[]");
        org.joda.time.LocalDate d = BookingTest.workday();
        Phone phone = BookingTest.tapDay(BookingTest.openBooking(BookingTest.MING), d);
        BookingTest.tapHour(phone, 14);
        phone.click(R.id.iv_booking).click(R.id.tv_dialog_booking).run(1000);
        // At 13:59 on the booked day the session is still waiting; at 14:00 a pull makes it ready
        // for check-in.
        StubControl.ctl("set", "key", "clock", "value", "'" + d + " 13:59:00'");
        phone = records();
        row(phone, "等练车");
        StubControl.ctl("set", "key", "clock", "value", "'" + d + " 14:00:00'");
        phone = tapRow(pull(phone), "可签到").click(R.id.tv_sign_up).click(CONFIRM).run(1500);
        assertEquals(DrivingSignInActivity.class, phone.front().getClass());
    }

    @Test
    public void theLiveSessionFollowsTheCoachAndCheckingOutShowsTheSummary() throws Exception {
        Phone phone = tapRow(records(), "可签到").click(R.id.tv_sign_up).click(CONFIRM).run(1500);
        // The coach starts the car on the server; the 5.5 s wait gives the live screen time to
        // show it.
        StubControl.ctl("coachAction", "trainId", "5002", "act", "start");
        phone.run(5500);
        assertTrue(phone.texts(), phone.texts().contains("启动"));
        assertEquals(View.VISIBLE, phone.view(R.id.small_car).getVisibility());
        // After the coach stops, the screen shows a stop and hides the car.
        StubControl.ctl("coachAction", "trainId", "5002", "act", "stop");
        phone.run(5500);
        assertTrue(phone.texts(), phone.texts().contains("停车"));
        assertEquals(View.GONE, phone.view(R.id.small_car).getVisibility());
        phone.view(R.id.btn_sign_in_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dial button starts an activity with the coach's number as a tel: link.
        assertEquals("tel:13800000301", dial.getDataString());
        phone.run(100);
        phone.click(R.id.tv_operation_btn).click(CONFIRM).run(1500);
        String texts = phone.texts();
        assertTrue(texts, texts.contains("训练已结束") && texts.contains("签到时间") && texts.contains("实际练车时长") && texts.contains("单次时长"));
        // Checking out stores status 5 and shows the summary with check-in time and lengths.
        assertEquals("5", booking("1001", "5002").get("status").getAsString());
    }

    @Test
    public void theHomeSignTileOpensTheNextSessionsScreen() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456").click(R.id.ll_main_sign).run(1500);
        assertEquals(DrivingWaitingOrCancelActivity.class, phone.front().getClass());
        // The home tile opens today's session; once bookings are emptied and the screen is closed,
        // the tile opens the tips screen.
        assertTrue(phone.texts(), phone.texts().contains(day(0).substring(5) + " " + week(0) + " 15:00 - 17:00"));
        StubControl.ctl("set", "key", "bookings", "value", "[]");
        phone.front().finish();
        phone.run(100).click(R.id.ll_main_sign).run(1500);
        assertEquals(SimpleTipsActivity.class, phone.front().getClass());
    }

    @Test
    public void aCheckInTheServerRefusesShowsItsTextAndCloses() throws Exception {
        Phone phone = tapRow(records(), "可签到");
        // The test checks the student in itself first, so the app's own check-in is refused with
        // the server's text.
        call("stuCheckIn.htm?studentId=1001&trainId=5002");
        phone.click(R.id.tv_sign_up).click(CONFIRM).run(1500);
        assertEquals("学员已在练车", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.front().getClass());
    }

    @Test
    public void aCoachWithoutANumberCannotBeDialled() throws Exception {
        // Empties the mobile number of the second seeded booking, the one whose check-in this test
        // makes.
        seed("bookings", 1, "mobile", "");
        Phone phone = tapRow(records(), "可签到").click(R.id.tv_sign_up).click(CONFIRM).run(1500);
        phone.click(R.id.btn_sign_in_phone);
        assertEquals("教练手机号码有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedCodeOfTheCoachWaitsForHimAndHisConfirmationOpensTheSession() throws Exception {
        Phone phone = records().click(R.id.iv_qr).run(500);
        assertEquals(SimpleScannerActivity.class, phone.front().getClass());
        // Gives a code for school 18 with five minutes left, which the app accepts and then waits
        // for the coach.
        scan(phone, code("18", 5));
        assertEquals(WaitCoachConfirmDrivingActivity.class, phone.front().getClass());
        StubControl.ctl("coachConfirm", "studentId", "1001");
        // After the coach confirms on the server, the wait lets the app move on to the live
        // session.
        phone.run(2500);
        assertEquals(DrivingSignInActivity.class, phone.front().getClass());
        assertTrue(phone.texts(), phone.texts().contains("已签到，训练中") && phone.texts().contains("王建国"));
    }

    @Test
    public void expiredOtherSchoolAndNonJsonCodesEachGiveTheirMessage() throws Exception {
        Phone phone = records().click(R.id.iv_qr).run(500);
        // A text that is not JSON gives the code error and returns to the main screen.
        scan(phone, "hello");
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.front().getClass());
        // A code for school 19, not the student's school, gives the same error.
        scan(phone.click(R.id.iv_qr).run(500), code("19", 5));
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.front().getClass());
        // A past deadline gives the expired message and keeps the scanner open, so the next scans
        // need no click.
        scan(phone.click(R.id.iv_qr).run(500), code("18", -1));
        assertEquals("二维码已过期，请重新扫描", ShadowToast.getTextOfLatestToast());
        assertEquals(SimpleScannerActivity.class, phone.front().getClass());
        // without the server's time the scanner says so and scans again
        StubControl.ctl("down", "name", "serverCurrentTime.htm");
        scan(phone, code("18", 5));
        assertEquals("获取服务器时间失败", ShadowToast.getTextOfLatestToast());
        StubControl.ctl("reset");
        scan(phone, code("18", 5));
        assertEquals(WaitCoachConfirmDrivingActivity.class, phone.front().getClass());
    }

    @Test
    public void aForcedSignInScansTheBookedCoachAndChecksInOnHisConfirmation() throws Exception {
        // Marks the first student as one who must sign in by scan, so the check-in button opens
        // the scanner, not a dialog.
        seed("students", 0, "isForceSign", "1");
        Phone phone = tapRow(records(), "可签到").click(R.id.tv_sign_up).run(500);
        scan(phone, code("18", 5));
        assertEquals(WaitCoachConfirmDrivingActivity.class, phone.front().getClass());
        StubControl.ctl("coachConfirm", "studentId", "1001");
        phone.run(2500);
        assertEquals(DrivingSignInActivity.class, phone.front().getClass());
        // A check-in by scan stores the same status 8 as the button does.
        assertEquals("8", booking("1001", "5002").get("status").getAsString());
    }

    @Test
    @Config(shadows = TrainingTest.DeniedCamera.class)
    public void aRefusedCameraOffersTheSettings() throws Exception {
        Phone phone = records().click(R.id.iv_qr);
        Activity main = phone.front();
        // Answers the camera permission request the screen made with a denial, reusing its request
        // code.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        phone.run(200);
        assertTrue(phone.texts(), phone.texts().contains("相机权限未开启"));
        phone.view(CONFIRM).performClick();
        // Confirming the dialog opens the app's details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** The camera of a phone whose user refused its permission. */
    @Implements(Camera.class)
    public static class DeniedCamera {
        /**
         * Replaces Camera.open for this test's shadow config, so opening the camera fails as it
         * does on a phone without the permission.
         */
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    public void ratingASessionStoresItAndMakesItAssessed() throws Exception {
        Phone phone = tapRow(records(), "可评价");
        String texts = phone.texts();
        // The session ran from 08:02:00 to 09:55:00, which is the 113 minutes shown.
        assertTrue(texts, texts.contains(day(-2) + " 08:02:00") && texts.contains(day(-2) + " 09:55:00") && texts.contains("113分钟"));
        phone.click(R.id.title_bar_first_btn);
        // The first title button opens a dialog with another time and a 50 minute length; it is
        // dismissed before rating.
        assertTrue(phone.texts(), phone.texts().contains("08:10:00") && phone.texts().contains("50分钟"));
        Phone.dialog().dismiss();
        RatingBar stars = phone.view(R.id.medium_rating_bar_rating_bar);
        // Three stars show the check boxes; five hide them and show only the free text field.
        stars.setRating(3);
        assertEquals(View.VISIBLE, phone.view(R.id.rl_checkbox_area).getVisibility());
        stars.setRating(5);
        assertEquals(View.GONE, phone.view(R.id.rl_checkbox_area).getVisibility());
        assertEquals(View.VISIBLE, phone.view(R.id.et_other_assess).getVisibility());
        stars.setRating(0);
        phone.click(R.id.btn_assess_submit);
        // Submitting with zero stars is refused with a toast.
        assertEquals("评分不能为0！！", ShadowToast.getTextOfLatestToast());
        stars.setRating(4);
        phone.click(R.id.cb_2).type(R.id.et_other_assess, "车有点旧").click(R.id.btn_assess_submit).run(1500);
        // The rated session gets status 7 on the server, and its stored comment has 4 stars.
        assertEquals("7", booking("1001", "5003").get("status").getAsString());
        JsonObject comment = call("stuTrainCommentView.htm?trainId=5003").getAsJsonObject("trainComment");
        assertEquals("4", comment.get("star").getAsString());
        // Rating also makes the app ask the server for the coach's share data.
        assertTrue(StubControl.ctl("seen").contains("share!coachShare.htm"));
    }

    @Test
    public void anAssessedSessionOpensReadOnlyAfterTheLoginPassword() throws Exception {
        Phone phone = tapRow(records(), "已评价");
        assertEquals(AlreadyAssessActivity.class, phone.front().getClass());
        phone.click(R.id.btn_confirm_password);
        // An empty password and a wrong one each set an error on the field; only the login
        // password opens the rating.
        assertEquals("请输入登录密码", phone.<TextView>view(R.id.et_assess_psd).getError().toString());
        phone.type(R.id.et_assess_psd, "654321").click(R.id.btn_confirm_password);
        assertEquals("密码错误", phone.<TextView>view(R.id.et_assess_psd).getError().toString());
        phone.type(R.id.et_assess_psd, "123456").click(R.id.btn_confirm_password).run(1500);
        assertEquals(DrivingAssessActivity.class, phone.front().getClass());
        assertTrue(phone.texts(), phone.texts().contains("已评价"));
        // The stored five stars are shown in an indicator bar, and the submit button is gone.
        assertEquals(5f, phone.<RatingBar>view(R.id.medium_rating_bar_rating_bar).getRating(), 0);
        assertTrue(phone.<RatingBar>view(R.id.medium_rating_bar_rating_bar).isIndicator());
        assertEquals(View.GONE, phone.view(R.id.btn_assess_submit).getVisibility());
    }

    @Test
    public void aStudentWhoMustRateIsHeldUntilNoSessionIsLeft() throws Exception {
        // The second seeded student has a session left to rate, so login lands on the forced
        // rating screen.
        Phone phone = Phone.loginAs("13900139000", "abc12345");
        assertEquals(ForceCommentActivity.class, phone.front().getClass());
        tapRow(phone, "可评价");
        phone.<RatingBar>view(R.id.medium_rating_bar_rating_bar).setRating(5);
        // the rated session offers its share popup first, for the rated coach's page
        phone.click(R.id.btn_assess_submit).run(1500);
        // The share popup in front carries the share data for coach c302.
        assertEquals("c302", phone.front().getIntent().<ShareCoachHomePageBean>getParcelableExtra("shareBean").getCoachIdstr());
        phone.clickText("取消").click(R.id.btn_back).uncover().run(3000);
        assertEquals(MainActivity.class, phone.front().getClass());
        // With nothing left to rate, the student reaches the main screen, and the session is
        // stored as rated.
        assertEquals("7", booking("1002", "5006").get("status").getAsString());
    }

    /** A seeded date (data.json's {day+N}) and its weekday ({week+N}). */
    private static String day(int n) {
        // ISO yyyy-MM-dd, the system clock's date moved n days.
        return LocalDate.now().plusDays(n).toString();
    }

    private static String week(int n) {
        // getValue runs from 1 for Monday to 7 for Sunday, so minus 1 indexes the seven weekday
        // characters; Monday gives index 0 and Sunday index 6.
        return "周" + "一二三四五六日".charAt(LocalDate.now().plusDays(n).getDayOfWeek().getValue() - 1);
    }
}

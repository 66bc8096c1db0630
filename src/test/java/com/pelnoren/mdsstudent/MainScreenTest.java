/*
 * Drives the logged-in main screen against the server behind StubControl: tab and menu navigation,
 * banners, the left menu, paging and deleting in the message centre, news, the push token, pushes,
 * a second login elsewhere and resume checks. Each test resets the server, may plant answers with
 * ctl set, and logs in through Phone. It then acts with clicks, drags or notification taps and
 * reads back views, the seen log, WeChat share requests and fetched pages. The helpers at the end
 * find views in the sliding menus, make finger gestures and ask the server for pushes and student
 * records.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gzjt.mdsstudent.R;
import com.lib.base.utils.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelnoren.lib.view.PullToRefreshView;
import com.pelnoren.student.business.common.activity.InfoDetailActivity;
import com.pelnoren.student.business.common.activity.LoginActivity;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.activity.MyIdCardActivity;
import com.pelnoren.student.business.common.activity.SchoolInfoActivity;
import com.pelnoren.student.business.common.activity.SettingActivity;
import com.pelnoren.student.business.common.activity.SimpleTipsActivity;
import com.pelnoren.student.business.common.fragment.LeftFragment;
import com.pelnoren.student.business.common.model.Notice;
import com.pelnoren.student.business.traincar.DrivingWaitingOrCancelActivity;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/** The main screen: shell, home, left menu, message centre, news, push token, pushes, IM, resume checks. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void resetServer() throws Exception {
        StubControl.ensureRunning();
        StubControl.ctl("reset");
    }

    @Test
    public void theShellShowsTheSchoolSwitchesTabsSlidesMenusAndBackClosesAMenuThenGoesHome() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        MainActivity main = (MainActivity) phone.front();
        // On the home tab the title is the school's name; other tabs replace it, and the right
        // button shows only on home.
        assertEquals("广佳驾校", title(phone));
        phone.click(R.id.rl_driving);
        assertEquals("练车记录", title(phone));
        phone.click(R.id.rl_information);
        assertEquals("资讯", title(phone));
        assertEquals(View.GONE, phone.view(R.id.fl_right_btn).getVisibility());
        phone.click(R.id.rl_index);
        assertEquals("广佳驾校", title(phone));
        assertEquals(View.VISIBLE, phone.view(R.id.fl_right_btn).getVisibility());
        phone.click(R.id.fl_right_btn);
        // The right button opens the secondary menu and the back arrow the primary one, both
        // within the same sliding menu.
        assertTrue(main.mSlidingMenu.isSecondaryMenuShowing());
        phone.click(R.id.iv_back_btn).run(500);
        assertTrue(main.mSlidingMenu.isMenuShowing());
        // Back first closes an open menu; only a second back with no menu open leaves the app,
        // seen as an intent with the HOME category.
        main.onBackPressed();
        phone.run(500);
        assertFalse(main.mSlidingMenu.isMenuShowing());
        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void homeTurnsTheServersBannersAndOpensTheirPagesAndTheTilesOpenTheirScreens() throws Exception {
        // Clearing both caches lets the seen check below find the banner image requests.
        if (ImageLoader.getInstance().isInited()) { // pictures of earlier tests are not fetched again
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
        Phone phone = Phone.loginAs("13800138000", "123456");
        android.support.v4.view.ViewPager pager = first(phone.view(R.id.convenientBanner), android.support.v4.view.ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Running past five seconds lets the banner turn once by itself, from page 0 to page 1.
        phone.run(5200);
        assertEquals(1, pager.getCurrentItem());
        String seen = StubControl.ctl("seen");
        assertTrue(seen, seen.contains("/upload/banner_1.png") && seen.contains("/upload/banner_2.png"));
        // After the turn, child 0 may hold either banner, so either title is accepted, and the
        // title found decides what the shared page must contain.
        pager.getChildAt(0).performClick();
        phone.run(300);
        String page = fetch(loadedUrl(phone));
        assertTrue(page, page.contains("安全文明驾驶") || page.contains("春季报名优惠"));
        // The link handed to WeChat opens the same banner's page.
        String title = page.contains("安全文明驾驶") ? "安全文明驾驶" : "春季报名优惠";
        phone.click(R.id.title_bar_right_layout).run(300).click(R.id.ll_share_to_freind).run(500);
        assertTrue(fetch(sharedUrl()).contains(title));
        // Two finishes unwind to the main screen before the school-info tile is tapped.
        phone.front().finish();
        phone.run(200).front().finish();
        phone.run(200).click(R.id.ll_main_school_info).run(300);
        assertEquals(SchoolInfoActivity.class, phone.front().getClass());
    }

    @Test
    public void theDrivingCentresBannerLoadsAndSharesTheCentresPage() throws Exception {
        // A single banner whose source is an outside site: that page must be both loaded and
        // shared.
        StubControl.ctl("set", "key", "banners", "value", "[{title:'驾培中心咨询',imgUrl:'http://www.app-host.example/upload/banner_1.png',sourceUrl:'http://www.driving-center.example/'}]");
        Phone phone = Phone.loginAs("13800138000", "123456");
        first(phone.view(R.id.convenientBanner), android.support.v4.view.ViewPager.class).getChildAt(0).performClick();
        phone.run(300);
        assertTrue(fetch(loadedUrl(phone)).contains("驾培中心"));
        phone.click(R.id.title_bar_right_layout).run(300).click(R.id.ll_share_to_freind).run(500);
        assertTrue(fetch(sharedUrl()).contains("驾培中心"));
    }

    @Test
    public void theLeftMenuShowsTheStudentCityWeatherAndOpenEntries() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456").click(R.id.iv_back_btn).run(500);
        assertEquals("张小明", this.<TextView>viewIn(phone, R.id.left_menu_username).getText().toString());
        assertEquals("广州市", this.<TextView>viewIn(phone, R.id.tv_location).getText().toString());
        assertEquals("22℃", this.<TextView>viewIn(phone, R.id.tv_temperature).getText().toString());
        ListView menu = viewIn(phone, android.R.id.list);
        assertEquals("我的学员证 考试进度 我的教练 我的驾校 介绍学员 投诉建议", entries(menu));
        // A badge dot marks an entry not opened yet; opening the ID card entry stores 1 under
        // isOpenStudentCardStatus and hides its dot once the screen is closed.
        assertEquals(View.VISIBLE, menu.getChildAt(0).findViewById(R.id.left_menu_point).getVisibility());
        // the exam and coach entries, not opened yet, are badged too
        assertEquals(View.VISIBLE, menu.getChildAt(1).findViewById(R.id.left_menu_point).getVisibility());
        assertEquals(View.VISIBLE, menu.getChildAt(2).findViewById(R.id.left_menu_point).getVisibility());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        phone.run(300);
        assertEquals(MyIdCardActivity.class, phone.front().getClass());
        assertEquals("1", SPUtil.getString("isOpenStudentCardStatus"));
        phone.front().finish();
        phone.run(300);
        assertEquals(View.GONE, menu.getChildAt(0).findViewById(R.id.left_menu_point).getVisibility());
        phone.click(R.id.rl_setting).run(300);
        assertEquals(SettingActivity.class, phone.front().getClass());
    }

    @Test
    public void theMessageCentreCountsUnreadMarksReadPagesAndDeletes() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456").click(R.id.fl_right_btn).run(500);
        // The server's default notices hold three unread ones, and the first page shows ten rows.
        assertEquals("3", count(phone));
        PullToRefreshView pull = viewIn(phone, R.id.pull_refresh_view);
        ListView list = first(pull, ListView.class);
        assertEquals(10, list.getCount());
        // Counting pieces of the seen log split on notice.htm measures requests; a downward pull
        // must add exactly one.
        int asked = StubControl.ctl("seen").split("notice.htm").length;
        drag(pull, 100, 10, 100, 400);
        phone.run(500);
        assertEquals(asked + 1, StubControl.ctl("seen").split("notice.htm").length);
        TextView status = (TextView) list.getChildAt(0).findViewById(R.id.tv_messageStatus);
        assertEquals("知道了", status.getText().toString());
        // Tapping the status marks the notice read on the server as well, seen in the directly
        // fetched list with readStatus 1, and lowers the count from 3 to 2.
        status.performClick();
        phone.run(800);
        assertEquals("已读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_messageStatus)).getText().toString());
        assertEquals("2", count(phone));
        assertTrue(notices().contains("{\"noticeId\":\"512\",\"studentId\":\"1001\",\"content\":\"您预约的12月12日练车已确认\",\"noticeTime\":\"2026-12-12 09:00\",\"readStatus\":\"1\"}"));

        // Upward drags scroll to the end to load the next page; up to five tries allow for slow
        // loading, and twelve items in all means a second page of two.
        for (int i = 0; i < 5 && list.getCount() == 10; i++) {
            drag(list, 100, list.getHeight() - 10, 100, 10);
            phone.run(500);
        }
        assertEquals(12, list.getCount());
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            ids.add(((Notice) list.getItemAtPosition(i)).getNoticeId());
        }
        // Twelve distinct ids show that the second page added new notices rather than repeating
        // the first.
        assertEquals(12, ids.size());

        // The last visible row is deleted by swipe; afterwards the server no longer lists its id
        // and the list holds ten rows, none of them that notice.
        String last = ((Notice) list.getItemAtPosition(list.getLastVisiblePosition())).getNoticeId();
        swipeAndDelete(list, list.getChildCount() - 1);
        phone.run(800);
        assertFalse(notices().contains("\"" + last + "\""));
        assertEquals(10, list.getCount());
        for (int i = 0; i < 10; i++) {
            assertFalse(last.equals(((Notice) list.getItemAtPosition(i)).getNoticeId()));
        }
    }

    @Test
    public void theNewsTabListsTheSchoolsNewsAndOpensTheNewsPage() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456").click(R.id.rl_information).run(800);
        ListView list = first(phone.view(R.id.main_center_fragment), ListView.class);
        assertEquals(2, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("冬季练车注意事项", ((TextView) row.findViewById(R.id.info_title)).getText().toString());
        assertEquals("天冷路滑，练车前请做好准备", ((TextView) row.findViewById(R.id.info_brief)).getText().toString());
        assertEquals("2026-12-12", ((TextView) row.findViewById(R.id.info_time)).getText().toString());
        assertEquals("驾校动态", ((TextView) row.findViewById(R.id.info_colunm_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.new_tips).getVisibility());
        // Only the first item carries the new tag.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.new_tips).getVisibility());
        // The old item's row, reused for the new item, shows the tag again.
        View reused = list.getAdapter().getView(0, list.getChildAt(1), list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.new_tips).getVisibility());
        list.performItemClick(row, 0, 0);
        phone.run(300);
        assertEquals(InfoDetailActivity.class, phone.front().getClass());
        String url = loadedUrl(phone);
        // The detail URL carries the tapped row's news id, and fetching it returns the item's
        // body.
        assertTrue(url, url.contains("front!newsInfo.htm") && url.contains("newsId=71"));
        assertTrue(fetch(url).contains("冬季练车请注意保暖"));
    }

    @Test
    public void anEmptyNewsListShowsTheTips() throws Exception {
        // An empty array from the server must leave the news tab showing its empty tip.
        StubControl.ctl("set", "key", "news", "value", "[]");
        Phone phone = Phone.loginAs("13800138000", "123456").click(R.id.rl_information).run(800);
        assertTrue(phone.texts().contains("暂无资讯"));
    }

    @Test
    public void whenTheXgTokenIsEmptyAtStartTheTokenServiceRegistersAndTheServerStoresTheToken() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        // XG registers in the background: the main screen may start before the token comes.
        XGPushManager.unregisterPush(RuntimeEnvironment.getApplication());
        // A fresh MainActivity started with no token must make the token service register and hand
        // the new token to the server.
        Robolectric.buildActivity(MainActivity.class).setup();
        phone.run(800);
        String token = XGPushConfig.getToken(RuntimeEnvironment.getApplication());
        assertFalse(token.isEmpty());
        // The server's record for the student must hold the same token that the XG config reports.
        assertEquals(token, student("13800138000").get("token").getAsString());
    }

    @Test
    public void aNewsPushRefreshesTheCountAndOpensTheNewsItem() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        tap(push("4", "{\"newsId\":\"72\",\"title\":\"科目三考试新规\",\"isShare\":\"1\"}"));
        phone.run(800);
        // The push adds a fourth unread notice at the top, its content named after the type by
        // push(); the app first switches to the news tab and, after a delay, opens the item with
        // newsId 72.
        assertEquals("4", count(phone));
        ListView notices = first(viewIn(phone, R.id.pull_refresh_view), ListView.class);
        assertEquals("新消息4", ((Notice) notices.getItemAtPosition(0)).getContent());
        assertEquals("资讯", title(phone));
        phone.run(1500);
        assertEquals(InfoDetailActivity.class, phone.front().getClass());
        assertTrue(loadedUrl(phone).contains("newsId=72"));
    }

    @Test
    public void pushesRouteACancelledBookingToItsReasonAndASignInWithoutBookingToTheTips() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        // A type 6 push with cancel details must open the waiting-or-cancel screen showing the
        // reason and who cancelled.
        tap(push("6", "{\"cancelPerson\":\"王建国\",\"cancelReason\":\"车辆维修\",\"trainDate\":\"2026-12-18\",\"week\":\"4\",\"bookTimePoint\":\"09:00-10:00\"}"));
        phone.run(1000);
        assertEquals(DrivingWaitingOrCancelActivity.class, phone.front().getClass());
        assertTrue(phone.texts(), phone.texts().contains("车辆维修") && phone.texts().contains("王建国"));
        phone.front().finish();
        // With the server holding no bookings, a type 1 push must lead to the tips screen.
        StubControl.ctl("set", "key", "bookings", "value", "[]");
        tap(push("1", ""));
        phone.run(1500);
        assertEquals(SimpleTipsActivity.class, phone.front().getClass());
    }

    @Test
    public void theSameStudentOnlineElsewhereIsKickedToTheLogin() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        // the app's socket may still be connecting on a busy machine: come online again until it is kicked
        for (int i = 0; i < 10 && !phone.texts().contains("重新登录"); i++) {
            // Up to ten tries, one second apart, each marking the same mobile online again.
            StubControl.ctl("online", "mobile", "13800138000");
            phone.run(1000);
        }
        phone.clickText("重新登录").run(500);
        assertEquals(LoginActivity.class, phone.front().getClass());
    }

    @Test
    public void onResumeTheVersionIsCheckedAndTheSchoolLogoSaved() throws Exception {
        Phone.loginAs("13800138000", "123456").run(500);
        String seen = StubControl.ctl("seen");
        // Two version checks are expected by the time the main screen has resumed; split gives one
        // piece more than occurrences, hence the minus one.
        assertEquals(seen, 2, seen.split("appVersion.htm").length - 1);
        String logo = SPUtil.getString("schoolLogoUrl");
        // The logo must be saved as a non-empty local file whose path ends in the school's logo
        // name.
        assertTrue(logo, logo.endsWith("school_logo/logo_18.png") && new File(logo).length() > 0);
    }

    @Test
    public void closedViewFlagsHideTabsTilesBannerAndMenuEntries() throws Exception {
        // Every view flag is 0 and the student's versionType becomes 1. The record is written back
        // with its password so login still works. The two tabs, the banner, the exam-one and
        // civilized tiles and all but two menu entries must be hidden.
        StubControl.ctl("set", "key", "viewInfo", "value", "{isOpenbanner:'0',isOpenExamOne:'0',isOpenCivilization:'0',isOpenEnterprise:'0'}");
        JsonObject student = student("13800138000");
        student.addProperty("versionType", "1");
        student.addProperty("password", "123456");
        StubControl.ctl("set", "key", "students", "value", "[" + student + "]");
        Phone phone = Phone.loginAs("13800138000", "123456");
        assertEquals(View.GONE, ((View) phone.view(R.id.rl_driving).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) phone.view(R.id.rl_information).getParent()).getVisibility());
        assertEquals(View.GONE, phone.view(R.id.rl_banner).getVisibility());
        assertEquals(View.GONE, phone.view(R.id.ll_main_subject1).getVisibility());
        assertEquals(View.GONE, phone.view(R.id.ll_main_civilized).getVisibility());
        assertEquals("我的驾校 介绍学员", entries(this.<ListView>viewIn(phone, android.R.id.list)));
    }

    // --- helpers

    private static String count(Phone phone) {
        return ((TextView) phone.view(R.id.message_count)).getText().toString();
    }

    private static String title(Phone phone) {
        return ((TextView) phone.view(R.id.title_name)).getText().toString();
    }

    /** A view of the left or right menu (or the content) of the main screen. */
    @SuppressWarnings("unchecked")
    private <T extends View> T viewIn(Phone phone, int id) {
        // Right-menu views are looked up in the right fragment and all others in the left; if the
        // id is not found there, the whole screen is searched.
        View found = phone.front().findViewById(id == R.id.pull_refresh_view ? R.id.main_right_fragment : R.id.main_left_fragment);
        return (T) (found != null && found.findViewById(id) != null ? found.findViewById(id) : phone.front().findViewById(id));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View v, Class<T> type) {
        // Depth-first in child order, the view itself included; returns the first view of the
        // type, or null if there is none.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The entries of the left menu, joined by spaces. */
    private static String entries(ListView menu) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < menu.getCount(); i++) {
            // Each item is cast to LeftMenuItem, so a list holding any other item type fails here.
            sb.append(i == 0 ? "" : " ").append(((LeftFragment.LeftMenuItem) menu.getItemAtPosition(i)).menuName);
        }
        return sb.toString();
    }

    /** A finger moving over the view from (x1, y1) to (x2, y2), in the view's coordinates. */
    private static void drag(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Ten moves 100 ms apart, then the up at 1.5 s; e.g. a drag from y 10 to 400 moves 39 px
        // per step.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Swipes the row left and taps its delete item. */
    private static void swipeAndDelete(ListView list, int position) throws Exception {
        View row = list.getChildAt(position);
        // The swipe runs right to left across the full width at the row's vertical middle, so it
        // lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, list.getWidth() - 20, y, 20, y);
        // Child 1 of the row is taken as its swipe menu and that menu's first child as the delete
        // item, so the row layout must keep this order.
        ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        menu.getChildAt(0).performClick();
    }

    private static String loadedUrl(Phone phone) {
        return shadowOf((WebView) phone.front().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String sharedUrl() {
        // The share is the last request sent through WXAPIFactory, and its webpage URL is what a
        // friend would open.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentReqs.get(WXAPIFactory.sentReqs.size() - 1);
        return req.message.mediaObject.webpageUrl;
    }

    private static String fetch(String url) throws Exception {
        // The \A delimiter makes next() read the whole stream as one token; an empty body makes
        // next() throw.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /** The notices the server holds for student 1001, as it answers the app. */
    private static String notices() throws Exception {
        // Fetched the way the app asks, so assertions see the server's stored state, readStatus
        // included.
        return fetch("http://www.app-host.example/interface/weSchoolAction!notice.htm?studentId=1001");
    }

    private static JsonObject student(String mobile) throws Exception {
        return JsonParser.parseString(StubControl.ctl("student", "mobile", mobile)).getAsJsonObject();
    }

    /** The school sends student 1001 a push; answers the notification's custom content. */
    private static String push(String msgType, String data) throws Exception {
        // The content is 新消息 plus the type, so a test can recognise the notice it causes; the
        // server's answer carries the notification's customContent, which tap hands on.
        String answer = StubControl.ctl("push", "studentId", "1001", "msgType", msgType, "data", data, "content", "新消息" + msgType);
        return JsonParser.parseString(answer).getAsJsonObject().get("customContent").getAsString();
    }

    private static void tap(String customContent) {
        // Clicks the notification with MainActivity as the target; the assertion fails if the
        // click is not accepted.
        assertTrue(XGPushManager.clickNotification(RuntimeEnvironment.getApplication(), MainActivity.class, customContent));
    }
}

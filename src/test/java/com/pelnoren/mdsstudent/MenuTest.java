/*
 * Robolectric tests for the student app's left-menu screens, run against a stub server. Each test
 * logs in through Phone.loginAs and opens a screen with menu() or MainActivity.onMenuItemClick. It
 * then checks what the screen shows, shares or dials, and what the stub saw or stored, read back
 * through StubControl.ctl. Server data is changed with ctl "set" or "down" before the request that
 * should see it, usually before login. The static helpers below are shared by all tests: shared()
 * must be called while the share popup is in front, and menu() needs MainActivity in front.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gzjt.mdsstudent.R;
import com.lib.base.core.ThreadExecutor;
import com.pelnoren.lib.business.IntroduceStudentRecordActivity;
import com.pelnoren.student.business.common.activity.CoachInfoActivity;
import com.pelnoren.student.business.common.activity.CustomInfoActivity;
import com.pelnoren.student.business.common.activity.ExamProgressActivity;
import com.pelnoren.student.business.common.activity.IntroduceActivity;
import com.pelnoren.student.business.common.activity.JianYiActivity;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.activity.MyIdCardActivity;
import com.pelnoren.student.business.common.activity.MySchoolActivity;
import com.pelnoren.student.business.common.activity.PaymentDetailActivity;
import com.pelnoren.student.business.common.activity.SchoolInfoActivity;
import com.pelnoren.student.business.common.activity.SuggestionResultActivity;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

/** The menu screens: ID card, exam progress, coach, account manager, payments, school, complaint, introduce. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Runs before every test, so changes one test makes through ctl ("set", "down", stored
     * complaints and introductions) go through "reset" before the next. The second student's
     * override is applied on top of that reset.
     */
    @Before
    public void resetServer() throws Exception {
        StubControl.ensureRunning();
        StubControl.ctl("reset");
        // 李小红 has no session left to rate here: her login goes straight to the main screen
        StubControl.ctl("student", "mobile", "13900139000", "isForceComment", "0");
    }

    @Test
    public void theIdCardShowsStudyTimeAndCardAndSharesIt() throws Exception {
        // menu() taps the entry and then runs 1500 ms, so the ID card request has already answered
        // when the texts are read.
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "我的学员证");
        assertEquals(MyIdCardActivity.class, phone.front().getClass());
        String texts = phone.texts();
        // 9/16学时 is the study-time panel; the second test shows that this panel is hidden for a
        // student without it.
        for (String s : new String[]{"广佳驾校", "张小明", "科目二", "2026-03-01", "2026-03-10", "C1手动挡普通班", "周末班", "C1", "9/16学时"}) {
            assertTrue(s + " in" + texts, texts.contains(s));
        }
        // the school's logo: the server's 3:2 picture, not the square placeholder
        Bitmap logo = ((BitmapDrawable) phone.<ImageView>view(R.id.school_pic).getDrawable()).getBitmap();
        // Checks width:height = 3:2. For a 300×200 bitmap, 3·200 = 2·300 = 600; a square w×w
        // bitmap gives 3w ≠ 2w for any w > 0.
        assertEquals(3 * logo.getHeight(), 2 * logo.getWidth());
        // click() only runs 100 ms; the extra 1000 ms lets the share request answer and the share
        // popup activity start.
        phone.click(R.id.share_layout).run(1000);
        ShareCoachHomePageBean share = shared(phone);
        assertEquals("张小明的广佳驾校学员证", share.getShareTitle());
        assertEquals("http://www.server.example/mobile/front.htm?schoolId=18&intru_id_str=a1001&intru_type=3", share.getShareUrl());
        // "seen" returns the request paths the stub received, which shows the share went through
        // the server.
        assertTrue(StubControl.ctl("seen").contains("share!schoolShare.htm"));
    }

    @Test
    public void withoutStudyTimeThePanelAndAnEmptyAcceptDateHideAndAFailedShareToasts() throws Exception {
        // This student's force-comment flag was cleared in @Before, so her login lands on the main
        // screen and the menu can be found.
        Phone phone = menu(Phone.loginAs("13900139000", "abc12345"), "我的学员证");
        assertEquals("李小红", phone.<TextView>view(R.id.student_name_show).getText().toString());
        assertEquals(View.GONE, phone.view(R.id.ll_study_time).getVisibility());
        assertEquals(View.GONE, phone.view(R.id.ll_accept).getVisibility());
        // With the share endpoint down, tapping share toasts instead of opening the popup, so the
        // front screen stays MyIdCardActivity.
        StubControl.ctl("down", "name", "schoolShare.htm");
        phone.click(R.id.share_layout).run(1000);
        assertTrue(ShadowToast.showedToast("加载数据失败"));
        assertEquals(MyIdCardActivity.class, phone.front().getClass());
    }

    @Test
    public void examProgressListsEachExamWithItsIconAndStatus() throws Exception {
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "考试进度");
        assertEquals(ExamProgressActivity.class, phone.front().getClass());
        ListView list = phone.view(R.id.lv_exam_progress_list);
        // Rows are built through the adapter with getView, so they can be read without being laid
        // out on screen.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("科目一考试", text(first, R.id.tv_exam_progress_title));
        assertEquals("2026-04-02 09:00", text(first, R.id.tv_exam_progress_time));
        assertEquals("考试通过", text(first, R.id.tv_status));
        // A passed exam shows its status in this green.
        assertEquals(Color.parseColor("#8fbe5a"), ((TextView) first.findViewById(R.id.tv_status)).getCurrentTextColor());
        // The Robolectric shadow records which drawable resource the icon was created from, so the
        // icon is compared by resource id.
        assertEquals(R.drawable.ic_subject1_exam, shadowOf(((ImageView) first.findViewById(R.id.iv_left)).getDrawable()).getCreatedFromResId());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("已预约", text(second, R.id.tv_status));
        assertEquals(R.drawable.ic_subject2_exam, shadowOf(((ImageView) second.findViewById(R.id.iv_left)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutExamsOrPaymentsTheEmptyTextShowsAndThePaymentsToast() throws Exception {
        Phone phone = menu(Phone.loginAs("13900139000", "abc12345"), "考试进度");
        assertEquals(View.VISIBLE, phone.view(R.id.tv_content_empty).getVisibility());
        phone.front().onBackPressed();
        // run(100) lets Phone drop the finishing exam screen, so that front() is MainActivity
        // again for the cast below.
        phone.run(100);
        ((MainActivity) phone.front()).onMenuItemClick(3);
        phone.run(1500);
        assertEquals(PaymentDetailActivity.class, phone.front().getClass());
        // With no payments the screen still opens, and only a toast reports the empty list.
        assertEquals("没有数据！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCoachLoadsTheCoachPageAndSharesIt() throws Exception {
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "我的教练");
        assertEquals(CoachInfoActivity.class, phone.front().getClass());
        // The page is compared by the URL the web view was asked to load, then fetched directly to
        // see what the stub serves there.
        String url = shadowOf(phone.<WebView>view(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://www.server.example/mobile/coachInfo!entry.htm?coachIdstr=c301&intru_id_str=a1001&intru_type=3", url);
        assertTrue(get(url).contains("王建国教练"));
        // The title bar's right button is the share button on this screen.
        phone.click(R.id.title_bar_right_layout).run(1000);
        ShareCoachHomePageBean share = shared(phone);
        assertEquals("广佳驾校教练王建国", share.getShareTitle());
        assertEquals(url, share.getShareUrl());
    }

    @Test
    public void theAccountManagerShowsAndDialsTheWorkPhone() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        ((MainActivity) phone.front()).onMenuItemClick(4);
        // Item 4 of the menu opens the account manager; the wait covers its request.
        phone.run(1500);
        assertEquals(CustomInfoActivity.class, phone.front().getClass());
        String texts = phone.texts();
        assertTrue(texts, texts.contains("陈经理") && texts.contains("02088880010") && texts.contains("周一至周五 9:00-18:00"));
        // performClick is called directly rather than phone.click: click's run() would drain the
        // started-activity queue and drop this dial intent, which names no component.
        phone.view(R.id.tv_work_phone2).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02088880010", dial.getData().toString());
    }

    @Test
    public void anAccountManagerWithoutPhoneHidesTheSecondRow() throws Exception {
        Phone phone = Phone.loginAs("13900139000", "abc12345");
        ((MainActivity) phone.front()).onMenuItemClick(4);
        phone.run(1500);
        assertTrue(phone.texts().contains("周经理"));
        // Without a second phone number, the whole row is GONE, not just left empty.
        assertEquals(View.GONE, phone.view(R.id.tv_work_phone2).getVisibility());
    }

    @Test
    public void paymentsListAmountNoteDateAndBadge() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        // on a slow network a second tap opens a second screen before the first answer comes
        CountDownLatch slow = new CountDownLatch(1);
        // Each of these 32 tasks waits on the latch and holds a ThreadExecutor thread, so the
        // requests from the two taps below are held back, as on a slow network.
        for (int i = 0; i < 32; i++) {
            ThreadExecutor.execute(() -> {
                try {
                    // Interruption is ignored; countDown is what frees the tasks.
                    slow.await();
                } catch (InterruptedException e) {
                }
            });
        }
        ((MainActivity) phone.front()).onMenuItemClick(3);
        ((MainActivity) phone.front()).onMenuItemClick(3);
        // Both taps have now had time to start their screens while no answer has come back.
        phone.run(100);
        // Releasing the blocked tasks lets the queued payment requests run; the 1500 ms that
        // follow give them time to answer.
        slow.countDown();
        phone.run(1500);
        // view() reads the front screen, so the list is the one on the screen opened last.
        ListView list = phone.view(R.id.lv_payment_detail);
        assertEquals(2, list.getAdapter().getCount());
        View paid = list.getAdapter().getView(0, null, list);
        // The four fields of the first row are joined with spaces so that a single comparison
        // shows every one of them.
        assertEquals("￥3800 报名费 2026-03-01 已缴费", text(paid, R.id.tv_money) + " " + text(paid, R.id.tv_note) + " "
                + text(paid, R.id.tv_payDate) + " " + text(paid, R.id.tv_payStatus));
        // The second payment is still unpaid and shows the pending status.
        assertEquals("待缴费", text(list.getAdapter().getView(1, null, list), R.id.tv_payStatus));
    }

    @Test
    public void mySchoolLoadsTheSiteSharesItAndBackWalksTheHistory() throws Exception {
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "我的驾校");
        assertEquals(MySchoolActivity.class, phone.front().getClass());
        WebView web = phone.view(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The school site is served from its own host, not from the main server's host.
        assertEquals("http://www.school-portal.example/mobile/schoolSite.htm?schoolId=18&intru_id_str=a1001&intru_type=3", url);
        assertTrue(get(url).contains("广佳驾校创办于2008年"));
        phone.click(R.id.title_bar_right_layout).run(1000);
        assertEquals("广佳驾校学员助手", shared(phone).getShareTitle());
        // A link on the site opens a second page (Robolectric's web view keeps no history itself).
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory("http://www.school-portal.example/mobile/schoolSite.htm?schoolId=18&page=2");
        // With an earlier page in the history, the first back press calls goBack once and the
        // screen stays.
        phone.click(R.id.title_bar_left_layout);
        assertEquals(MySchoolActivity.class, phone.front().getClass());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // The second back press closes the screen; click's run(100) drops it, so MainActivity is
        // in front.
        phone.click(R.id.title_bar_left_layout);
        assertTrue(phone.front() instanceof MainActivity);
    }

    @Test
    public void aSchoolWithoutSiteToastsAndAFailedRequestClosesAfterTwoSeconds() throws Exception {
        // An empty schoolSites object gives the school no site, so the screen toasts and never
        // loads a URL.
        StubControl.ctl("set", "key", "schoolSites", "value", "{}");
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "我的驾校");
        assertEquals("您未开通移动官网，请联系工作人员开通移动官网", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(phone.<WebView>view(R.id.webView)).getLastLoadedUrl());
        // run(100) below drops the finished screen before menu() looks up the list on
        // MainActivity.
        phone.front().finish();
        StubControl.ctl("down", "name", "mySchool.htm");
        menu(phone.run(100), "我的驾校");
        assertEquals(MySchoolActivity.class, phone.front().getClass());
        // menu() already ran 1500 ms; 1000 more ms (2500 ms in all) passes the two seconds after
        // which the failed screen closes itself.
        phone.run(1000);
        assertTrue(phone.front() instanceof MainActivity);
    }

    @Test
    public void theSchoolIntroLoadsThePageAndDialsAPhoneRow() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        // The school intro is opened from a view on the main screen, not from the left menu.
        phone.click(R.id.ll_main_school_info).run(1000);
        assertEquals(SchoolInfoActivity.class, phone.front().getClass());
        String url = shadowOf(phone.<WebView>view(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://www.app-host.example/home//front!schoolInfo.htm?schoolId=18", url);
        assertTrue(get(url).contains("广州市天河区驾培路1号"));
        assertEquals(View.VISIBLE, phone.view(R.id.rl_zixun_phone).getVisibility());
        // Tapping the complaint phone row opens a confirm dialog; texts() includes dialog texts,
        // marked "| dialog:".
        phone.click(R.id.rl_toushu_phone);
        assertTrue(phone.texts(), phone.texts().contains("呼叫：02088880002"));
        // view() looks in the showing dialog first, so this finds the dialog's confirm button; it
        // is clicked directly for the same reason as the dial above.
        phone.view(R.id.simple_dialog_confirm).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02088880002", dial.getData().toString());
    }

    @Test
    public void aSchoolWithoutEnrolmentPhoneHidesThatRow() throws Exception {
        // The stub's seed data is read from disk, the first student's enrolment phone is blanked,
        // and the whole students array is sent back before login.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray("students").get(0).getAsJsonObject().addProperty("zsPhoneNum", "");
        StubControl.ctl("set", "key", "students", "value", data.get("students").toString());
        Phone phone = Phone.loginAs("13800138000", "123456");
        phone.click(R.id.ll_main_school_info).run(1000);
        assertEquals(View.GONE, phone.view(R.id.rl_zhaosheng_phone).getVisibility());
        assertEquals(View.VISIBLE, phone.view(R.id.rl_toushu_phone).getVisibility());
    }

    @Test
    public void aRealNameComplaintIsStoredAndThanked() throws Exception {
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "投诉建议");
        assertEquals(JianYiActivity.class, phone.front().getClass());
        // Checking the real-name box sends the complaint with anon "0"; 确定 then confirms it in the
        // dialog.
        phone.type(R.id.et_suggest_content, "教练经常迟到").click(R.id.real_name_commit_check).click(R.id.tv_suggest_commit);
        phone.clickText("确定").run(1000);
        assertEquals(SuggestionResultActivity.class, phone.front().getClass());
        // "menu" returns what the stub stored from these screens' posts, as JSON text.
        String stored = StubControl.ctl("menu");
        assertTrue(stored, stored.contains("\"studentId\":\"1001\",\"message\":\"教练经常迟到\",\"anon\":\"0\""));
        // go_back on the result screen returns to the complaint form.
        phone.click(R.id.go_back);
        assertEquals(JianYiActivity.class, phone.front().getClass());
    }

    @Test
    public void anEmptyComplaintToastsAndAnUncheckedBoxSendsItAnonymously() throws Exception {
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "投诉建议");
        // Content of only spaces counts as empty, so the form toasts and sends nothing.
        phone.type(R.id.et_suggest_content, "  ").click(R.id.tv_suggest_commit);
        assertEquals("请输入投诉或建议内容", ShadowToast.getTextOfLatestToast());
        phone.type(R.id.et_suggest_content, "场地太小").click(R.id.tv_suggest_commit).clickText("确定").run(1000);
        // The box was left unchecked, so the stored complaint carries anon "1".
        assertTrue(StubControl.ctl("menu").contains("\"message\":\"场地太小\",\"anon\":\"1\""));
    }

    @Test
    public void introducingAFriendIsStoredAndListedInTheRecord() throws Exception {
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "介绍学员");
        assertEquals(IntroduceActivity.class, phone.front().getClass());
        // Item 1 of each popup is picked; for the course that is C2自动挡周末班, stored as classInfoId
        // 52 with remark 同学.
        pick(phone.click(R.id.tv_relation), 1);
        pick(phone.click(R.id.tv_course), 1);
        assertEquals("C2自动挡周末班", phone.<TextView>view(R.id.tv_course).getText().toString());
        phone.type(R.id.et_name, "王五").type(R.id.et_student_phone, "13612345678").click(R.id.tv_submit).run(1000);
        assertEquals("介绍成功", ShadowToast.getTextOfLatestToast());
        String stored = StubControl.ctl("menu");
        assertTrue(stored, stored.contains("\"name\":\"王五\",\"mobile\":\"13612345678\",\"classInfoId\":\"52\",\"remark\":\"同学\""));
        // The form is opened again, and its title-bar right button leads to the record list, which
        // needs its own request time.
        menu(phone, "介绍学员").click(R.id.title_bar_right_layout).run(1500);
        assertEquals(IntroduceStudentRecordActivity.class, phone.front().getClass());
        String texts = phone.texts();
        // The list shows both the stub's existing 赵四 and the 王五 just stored.
        assertTrue(texts, texts.contains("赵四") && texts.contains("王五") && texts.contains("电话：13612345678") && texts.contains("已推荐"));
    }

    @Test
    public void aBadNameOrPhoneShowsItsHintAndADuplicateFails() throws Exception {
        Phone phone = menu(Phone.loginAs("13800138000", "123456"), "介绍学员");
        // A blank name and a 7-digit phone each turn on their own hint.
        phone.type(R.id.et_name, " ").type(R.id.et_student_phone, "1361234").click(R.id.tv_submit);
        assertEquals(View.VISIBLE, phone.view(R.id.tv_name_hint).getVisibility());
        assertEquals(View.VISIBLE, phone.view(R.id.tv_phone_hint).getVisibility());
        // each hint follows its own field
        phone.type(R.id.et_student_phone, "13700137000");
        assertEquals(View.VISIBLE, phone.view(R.id.tv_name_hint).getVisibility());
        phone.type(R.id.et_name, "赵四");
        assertEquals(View.INVISIBLE, phone.view(R.id.tv_phone_hint).getVisibility());
        phone.click(R.id.tv_submit).run(1000);
        // 赵四 with 13700137000 already exists on the stub, so submitting fails with the server's
        // message and the form stays.
        assertEquals("介绍失败：数据已经存在", ShadowToast.getTextOfLatestToast());
        assertEquals(IntroduceActivity.class, phone.front().getClass());
    }

    /** Taps the left menu's entry with this text, as MainActivity.onMenuItemClick gets it. */
    static Phone menu(Phone phone, String entry) throws Exception {
        // Expects MainActivity in front, since the menu list is looked up on the front screen.
        ListView list = phone.front().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is built with getView so its label can be compared; entries are matched by
            // their exact text.
            if (entry.equals(text(row, R.id.left_menu_text))) {
                list.performItemClick(row, i, i);
                // Returns after 1500 ms, so the opened screen's first request has answered.
                return phone.run(1500);
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** Taps the item at this position of the popup list that is showing. */
    static void pick(Phone phone, int position) throws Exception {
        // The popup is the latest one Robolectric saw, and it must be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        phone.run(100);
        // Picking an item must also close the popup.
        assertTrue(!popup.isShowing());
    }

    /** What the share popup in front was given; then closes the popup. */
    static ShareCoachHomePageBean shared(Phone phone) throws Exception {
        // The share popup is an activity, so it is the front screen of the Phone.
        assertEquals(ShareWCPopupWindow.class, phone.front().getClass());
        ShareCoachHomePageBean share = phone.front().getIntent().getParcelableExtra("shareBean");
        // Back and run(100) let Phone drop the popup, so the screen that shared it is in front
        // again.
        phone.front().onBackPressed();
        phone.run(100);
        return share;
    }

    static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String get(String url) throws Exception {
        // The \A delimiter makes the whole body a single token; an empty body makes next() throw.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}

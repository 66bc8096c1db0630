/*
 * Drives the app's share screens under Robolectric through the Phone helper, against the stub
 * server run by StubControl. Before each test the server is reset and the two static lists the
 * tests read are emptied: the WeChat requests kept by WXAPIFactory and the Umeng ShareAction
 * entries. After each test the system properties are cleared; tests set them to choose whether
 * WeChat is installed and how WeChat or Umeng answer a share. Each test makes the app send
 * something, then checks what was sent, the toast that answered it, and the probe logs the stub
 * server recorded.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.gzjt.mdsstudent.R;
import com.pelnoren.MShareBoard;
import com.pelnoren.ShareManager;
import com.pelnoren.lib.dialog.SharePopupWindow;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing to WeChat from the screens, WeChat's answers, the share logs, the Umeng share boards. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    /**
     * Runs before every test, so no test sees requests, share actions or server state left by an
     * earlier one.
     */
    @Before
    public void resetServer() throws Exception {
        StubControl.ensureRunning();
        StubControl.ctl("reset");
        // The WeChat request list and the Umeng share list are static, so they would keep growing
        // across tests without these clears.
        WXAPIFactory.sentReqs.clear();
        ShareAction.shared.clear();
    }

    /**
     * Clears every property a test may have set, so the next test gets the default answer and an
     * installed WeChat.
     */
    @After
    public void resetWeChat() {
        System.clearProperty("wechat.answer");
        System.clearProperty("wechat.installed");
        System.clearProperty("umeng.answer");
    }

    /**
     * Takes the newest request in the list. With no request sent, get(-1) throws, so callers first
     * make the app send one.
     */
    private static SendMessageToWX.Req lastReq() {
        return (SendMessageToWX.Req) WXAPIFactory.sentReqs.get(WXAPIFactory.sentReqs.size() - 1);
    }

    /** Taps the row of a list (the left menu) that shows this text. */
    private static boolean tapListItem(View v, String text) {
        // Compares the whole text, not a part of it, so a label that only contains the text does
        // not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View row = v;
            // Climbs from the label to the view whose parent is the ListView, which is the row the
            // list can report a position for.
            while (!(row.getParent() instanceof ListView)) {
                row = (View) row.getParent();
            }
            ListView list = (ListView) row.getParent();
            // Clicks the row through the list, as a finger would, so the list's item-click
            // listener runs with the row's real position.
            return list.performItemClick(row, list.getPositionForView(row), 0);
        }
        // Searches the children depth-first in child order; the first match wins, and false means
        // no view shows the text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapListItem(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static Phone aboutSharePopup() throws Exception {
        // Logs in and walks settings, then About, then the share entry; each run gives the next
        // screen time to open.
        Phone phone = Phone.loginAs("13800138000", "123456").click(R.id.rl_setting).run(300);
        phone.click(R.id.rl_about_app).run(500).click(R.id.ll_share).run(300);
        // The share popup is an activity, so it must be the screen in front once the share entry
        // is tapped.
        assertEquals(ShareWCPopupWindow.class, phone.front().getClass());
        return phone;
    }

    @Test
    public void aboutSharesTheAppPageToAFriendAndWeChatAnswersSuccess() throws Exception {
        Phone phone = aboutSharePopup().click(R.id.ll_share_to_freind).run(1000);
        SendMessageToWX.Req req = lastReq();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://www.app-host.example/download/mdsstudent.apk", req.message.mediaObject.webpageUrl);
        // The title is checked with contains rather than equals, so only the school name inside it
        // is pinned.
        assertTrue(req.message.title, req.message.title.contains("广佳驾校"));
        // WeChat's answer reached WXEntryActivity through the alias, which toasted and closed.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The popup stays in front after WeChat's answer, which shows the answer's activity
        // finished and did not cover the popup.
        assertEquals(ShareWCPopupWindow.class, phone.front().getClass());
        String logs = StubControl.ctl("probeLogs");
        // The closing quote in the second name ensures it matches the friend log exactly, not a
        // longer name that starts the same way.
        assertTrue(logs, logs.contains("\"probeEnName\":\"student_share_app_click\"") && logs.contains("student_share_app_wechat_friend\""));
        assertTrue(logs, logs.contains("\"studentId\":\"1001\"") && logs.contains("\"schoolId\":\"18\""));
    }

    @Test
    public void coachShareTakesTheServersTextAndIconToMomentsAndACancelIsLogged() throws Exception {
        // Makes WeChat answer this test's share with a cancel.
        System.setProperty("wechat.answer", "cancel");
        Phone phone = Phone.loginAs("13800138000", "123456");
        ((com.lib.ext.view.BaseSlidingFragmentActivity) phone.front()).showMenu();
        // Opens the side menu first, because the coach entry is only a row of that menu's list.
        tapListItem(phone.run(300).front().getWindow().getDecorView(), "我的教练");
        phone.run(500);
        phone.click(R.id.title_bar_right_layout).run(1000);
        phone.click(R.id.ll_share_to_freind_quan).run(1500);
        SendMessageToWX.Req req = lastReq();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("广佳驾校教练王建国", req.message.title);
        assertEquals("跟王建国教练学车，轻松拿证", req.message.description);
        // The shared page comes from the server's coach-share answer, and its link carries the
        // coach's id.
        assertTrue(req.message.mediaObject.webpageUrl, req.message.mediaObject.webpageUrl.contains("coachInfo!entry.htm?coachIdstr=c301"));
        // Decodes the thumbnail bytes sent to WeChat; the two asserts below show the icon arrived
        // as a 96 by 96 image.
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(96, thumb.getWidth());
        assertEquals(96, thumb.getHeight());
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        String logs = StubControl.ctl("probeLogs");
        assertTrue(logs, logs.contains("student_share_coach_click") && logs.contains("student_share_coach_wechat_moments\""));
        // A cancelled answer writes its own log, with the suffix added to the moments share name.
        assertTrue(logs, logs.contains("student_share_coach_wechat_moments_cancel"));
        // Shows the app asked the server for the coach's share text before it built the message.
        assertTrue(StubControl.ctl("seen").contains("/interface/share!coachShare.htm"));
    }

    @Test
    public void withoutWeChatThePopupOnlyToastsAndCancelOrAnOutsideTapClosesIt() throws Exception {
        // Reports WeChat as not installed, so the popup toasts and sends no request.
        System.setProperty("wechat.installed", "false");
        Phone phone = aboutSharePopup().click(R.id.ll_share_to_freind).run(300);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(WXAPIFactory.sentReqs.isEmpty());
        phone.click(R.id.tv_cancel).run(200);
        assertEquals("关于驾培学员", ((TextView) phone.view(R.id.title_bar_title_show)).getText().toString());
        phone.click(R.id.ll_share).run(300);
        // The release at (1, 1) hits the popup activity's corner, outside its panel, and stands
        // for a tap outside the popup.
        long t = SystemClock.uptimeMillis();
        phone.front().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        phone.run(200);
        // After the outside tap the popup activity is no longer the screen in front.
        assertTrue(phone.front().getClass() != ShareWCPopupWindow.class);
    }

    @Test
    public void aResourceIconIsSentAndADeniedAnswerPostsNoLog() throws Exception {
        System.setProperty("wechat.answer", "denied");
        Phone phone = Phone.loginAs("13800138000", "123456");
        // Clears the app's probe log data before the popup is opened directly, with no screen
        // leading to it.
        StudentAPP.probeLogBean = null;
        ShareCoachHomePageBean bean = new ShareCoachHomePageBean();
        bean.setShareUrl("http://www.app-host.example/mobile/front!examShare.htm?id=1");
        bean.setShareTitle("模拟考试成绩");
        // Gives a drawable resource id as the icon instead of an icon link, so the thumbnail must
        // be built from the resource.
        bean.setShareIconIds(R.drawable.icon_share);
        phone.front().startActivity(new Intent(phone.front(), ShareWCPopupWindow.class).putExtra("shareBean", bean));
        phone.run(300).click(R.id.ll_share_to_freind).run(500);
        assertNotNull(lastReq().message.thumbData);
        assertEquals("分享被拒绝", ShadowToast.getTextOfLatestToast());
        // The denied answer leaves the server's probe log list empty.
        assertEquals("[]", StubControl.ctl("probeLogs"));
    }

    @Test
    public void theUmengBoardsHandTheirPlatformTheWebPageAndShowTheAnswer() throws Exception {
        Phone phone = Phone.loginAs("13800138000", "123456");
        Activity screen = phone.front();
        View root = screen.getWindow().getDecorView();
        ShareManager manager = ShareManager.getInstance(screen);
        // Builds the page the board will share: link, empty second argument, title and text.
        manager.createUMWeb("http://www.app-host.example/mobile/front!bannerInfo.htm?id=1", "", "春季报名优惠", "报名立减500元");
        manager.openShareBoard(root);
        // The board is a PopupWindow, so the newest popup the application showed is the board just
        // opened.
        PopupWindow board = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        board.getContentView().findViewById(R.id.ll_share_to_freind).performClick();
        // Runs the main looper's queued work, so the share and its answer's toast happen before
        // the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShareAction share = ShareAction.shared.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals("http://www.app-host.example/mobile/front!bannerInfo.htm?id=1", share.media.url);
        assertEquals("春季报名优惠", share.media.title);
        // Entries in the shared list build up over this test; index 0 is the first click, and the
        // later clicks take indexes 1 to 3.
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        // Set before the second click, so only the moments share gets the cancel answer.
        System.setProperty("umeng.answer", "cancel");
        board.getContentView().findViewById(R.id.ll_share_to_freind_quan).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(1).platform);
        assertEquals(" 分享取消了", ShadowToast.getTextOfLatestToast());
        board.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(!board.isShowing());

        // A second board, built directly on the same screen; its two clicks append entries 2 and
        // 3.
        MShareBoard mShareBoard = new MShareBoard(screen, root);
        mShareBoard.showAtBottom();
        mShareBoard.findViewById(R.id.ll_share_to_freind).performClick();
        mShareBoard.findViewById(R.id.ll_share_to_freind_quan).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(2).platform);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(3).platform);

        SharePopupWindow popup = new SharePopupWindow(screen);
        popup.showAtLocation(root, 0, 0, 0);
        GridView grid = popup.getGridView();
        // This popup's grid holds exactly two share targets.
        assertEquals(2, grid.getAdapter().getCount());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(!popup.isShowing());

        // another screen shares: the board is its own, not the first screen's
        Activity setting = phone.click(R.id.rl_setting).front();
        ShareManager.getInstance(setting).openShareBoard(setting.getWindow().getDecorView());
        // The newest popup's content belongs to the settings screen, so getInstance with this
        // screen gave a board for it, not the first screen's.
        assertEquals(setting, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getContext());
    }
}

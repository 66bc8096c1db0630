/*
 * Drives app launch against the server behind StubControl. Each test resets the server, may plant
 * a version answer or a stored flag, launches, and runs for a set span. It then checks the front
 * screen, dialog texts or latest toast, and which requests the server saw.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lib.base.utils.SPUtil;
import com.pelnoren.student.business.common.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Launching: from Splash to the login screen, a forced update, a stored version error. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void resetServer() throws Exception {
        // ensureRunning must come before reset, since the reset is itself a request to that
        // server; it keeps a version answer planted by one test from reaching the next.
        StubControl.ensureRunning();
        StubControl.ctl("reset");
    }

    @Test
    public void withoutSavedLoginTheSplashStaysThreeSecondsThenLoginOpens() throws Exception {
        // Brackets the splash time: the splash is still in front at 2500 ms and the login screen
        // after 1000 more, so the hand-off falls between 2.5 and 3.5 s.
        Phone phone = Phone.launch().run(2500);
        assertEquals(Splash.class, phone.front().getClass());
        phone.run(1000);
        assertEquals(LoginActivity.class, phone.front().getClass());
        String seen = StubControl.ctl("seen");
        // The whole seen log is the failure message, so a miss shows which requests were actually
        // made.
        assertTrue(seen, seen.contains("appConfig.jsp") && seen.contains("appVersion.htm"));
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdateDialogWithQuit() throws Exception {
        StubControl.ctl("set", "key", "version", "value", "{versionCode:1500,version:'1.5.0',releaseDate:'2026-12-01',"
                + "notes:'新增预约提醒；修复签到问题',isForceUpdate:'1',packageSize:'13M',url:'http://www.app-host.example/download/mdsstudent.apk',appVersionType:'2'}");
        String texts = Phone.launch().run(1500).texts();
        assertTrue(texts, texts.contains("最新版本：1.5.0") && texts.contains("发布日期：2026-12-01"));
        assertTrue(texts, texts.contains("新增预约提醒") && texts.contains("修复签到问题"));
        assertEquals("退出", ((android.widget.TextView) Phone.dialog().findViewById(com.gzjt.mdsstudent.R.id.dialog_cancel)).getText().toString());
    }

    @Test
    public void aVersionAnswerWithoutADownloadAddressToastsAndOpensTheLoginScreen() throws Exception {
        StubControl.ctl("set", "key", "version", "value", "{versionCode:1500,version:'1.5.0',isForceUpdate:'0',url:'',appVersionType:'2'}");
        Phone phone = Phone.launch().run(3500);
        assertEquals("apk 下载地址为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, phone.front().getClass());
    }

    @Test
    public void aStoredVersionErrorToastsAndCloses() throws Exception {
        SPUtil.saveString("versionError", "error");
        // Only 200 ms are run, far short of the splash hand-off above, so a login screen here
        // would have to come from something other than the timer.
        Phone phone = Phone.launch().run(200);
        assertEquals("当前版本异常，请重新下载安装", ShadowToast.getTextOfLatestToast());
        // A null front screen means the splash closed itself without opening any other screen.
        assertEquals(null, phone.front());
    }
}

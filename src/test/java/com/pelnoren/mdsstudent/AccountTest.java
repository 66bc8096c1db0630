/*
 * Robolectric tests drive the student app's account flows against an HTTP server controlled
 * through StubControl. Before each test the server is reset. A test may change its answers with
 * ctl("set", ...) or take an endpoint down with ctl("down", ...). The test then launches the app
 * through Phone, types, clicks and runs the main looper for a given number of milliseconds. Checks
 * cover the front activity, toasts, dialog texts, saved preferences and the order of requests in
 * ctl("seen"). StudentAPP's student, config and banners are static app state, which several tests
 * read after a login.
 */
package com.pelnoren.mdsstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gzjt.mdsstudent.R;
import com.lib.base.app.Configure;
import com.lib.base.utils.SPUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.pelnoren.lib.business.ForgetPasswordActivity;
import com.pelnoren.lib.business.ModifyPasswordActivity;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.dialog.NumberProgressBarDialog;
import com.pelnoren.student.business.common.activity.AboutAppActivity;
import com.pelnoren.student.business.common.activity.LoginActivity;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.activity.PersonInfoActivity;
import com.pelnoren.student.business.common.activity.RegisterActivity;
import com.pelnoren.student.business.common.activity.SchoolListActivity;
import com.pelnoren.student.business.common.activity.SettingActivity;
import com.pelnoren.student.business.common.model.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

/** The account: logging in and out, registering, passwords, profile, about and update. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The server accepts this mobile with password 123456 and rejects 654321, as the login tests
     * below show.
     */
    private static final String ME = "13800138000";
    /**
     * Loose JSON with two slots: the login method, then whether a school is chosen before
     * registering. "2" in the first hides the password field for SMS login; "1","1" routes
     * registration through SchoolListActivity.
     */
    private static final String CONFIG = "{loginMethod:'%s',isCanRegister:'1',isCanChooseSchool:'%s'}";

    @Before
    public void resetServer() throws Exception {
        // The reset runs before every test, so server changes made by one test (downed endpoints,
        // set keys, new bookings, changed passwords) do not reach the next.
        StubControl.ensureRunning();
        StubControl.ctl("reset");
    }

    private static Phone loginScreen() throws Exception {
        // 3500 ms gives the launch time to finish its start-up requests before the screen is
        // checked.
        Phone phone = Phone.launch().run(3500);
        assertEquals(LoginActivity.class, phone.front().getClass());
        return phone;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Phone phone, int id) {
        return phone.<TextView>view(id).getText().toString();
    }

    /**
     * Each call is searched for only after the end of the previous match. So the calls must occur
     * in this order, with other requests allowed between them. With seen "a x b" the calls "a","b"
     * pass, but "b","a" fail. Matching is by substring, and a call listed twice needs two
     * occurrences.
     */
    private static void assertSeenInOrder(String... calls) throws Exception {
        String seen = StubControl.ctl("seen");
        int at = 0;
        for (String call : calls) {
            at = seen.indexOf(call, at);
            assertTrue(call + " in " + seen, at >= 0);
            at += call.length();
        }
    }

    /** Runs the phone until the app hands an intent to another app (dialer, SMS, installer). */
    private static Intent outsideIntent(long ms) throws Exception {
        // Each round advances the looper clock by 50 ms and also sleeps 50 ms of real time, so
        // network threads can answer. The wait ends after ms/50 rounds.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // getNextStartedActivity removes each intent it returns. Explicit in-app starts (those
            // with a component) are skipped and dropped here; null is returned if no implicit
            // intent came in time.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void passwordLoginRunsTheChainToTheMainScreen() throws Exception {
        Phone phone = loginScreen();
        // With the login endpoint down, the first attempt must leave the app on the login screen.
        // After the reset, the same typed fields are submitted again.
        StubControl.ctl("down", "name", "stuLogin.htm");
        phone.type(R.id.et_username, ME).type(R.id.et_password, "123456").click(R.id.tv_login).run(1000);
        assertEquals(LoginActivity.class, phone.front().getClass());
        StubControl.ctl("reset");
        phone.click(R.id.tv_login).run(1500);
        assertEquals(MainActivity.class, phone.front().getClass());
        // The password login's requests must run in this chain order: login, then view control,
        // then banners.
        assertSeenInOrder("stuLogin.htm", "viewConTrol.htm", "bannerInfo.htm");
        assertEquals("张小明", StudentAPP.getStudent().getName());
        assertEquals(2, StudentAPP.bannerInfos.size());
        assertEquals(ME, SPUtil.getString("loginName"));
    }

    @Test
    public void loginMistakesToastAndEveryFourthUnknownMobileOffersToRegister() throws Exception {
        Phone phone = loginScreen();
        // A seven-digit mobile fails the local format check; no run() is needed because no request
        // is made.
        phone.type(R.id.et_username, "1380013").type(R.id.et_password, "123456").click(R.id.tv_login);
        assertEquals("请正确填写手机号", toast());
        phone.type(R.id.et_username, ME).type(R.id.et_password, "654321").click(R.id.tv_login).run(1000);
        assertEquals("密码错误", toast());
        // No dialog may be showing before each of the three unknown-mobile attempts; the offer to
        // register appears only after the third.
        for (int i = 0; i < 3; i++) {
            assertNull(Phone.dialog());
            phone.type(R.id.et_username, "13600136000").type(R.id.et_password, "123456").click(R.id.tv_login).run(1000);
            assertEquals("用户名不存在，请校正手机号码", toast());
        }
        // phone.texts() is the failure message, so a failed check prints what the screen showed.
        assertTrue(phone.texts(), phone.texts().contains("如未注册，请点击注册。"));
        phone.click(R.id.tv_ok).run(300);
        assertEquals(RegisterActivity.class, phone.front().getClass());
    }

    @Test
    public void failuresWithoutACodeAreHarmlessAndLoginFailedOffersTheHotline() throws Exception {
        Phone phone = loginScreen();
        // Four login-failure events are posted while SubscriberErrors listens, and none of the
        // screens' handlers may throw for them.
        SubscriberErrors errors = new SubscriberErrors();
        EventBus.getDefault().register(errors);
        for (int i = 0; i < 4; i++) {
            // what UpdateManager posts when the server cannot be reached
            EventBus.getDefault().post(new EventInfo(EventType.Login_Failure));
        }
        EventBus.getDefault().unregister(errors);
        assertEquals(0, errors.count);
        assertNull(Phone.dialog());
        // Tapping the login-failure link opens the dialog that offers the hotline, and its confirm
        // button starts a dial intent to another app.
        phone.click(R.id.tv_login_fail);
        assertTrue(phone.texts(), phone.texts().contains("登录失败，是否拨打驾校客服电话？"));
        phone.view(R.id.simple_dialog_confirm).performClick();
        assertEquals("tel:" + Constants.LOGIN_FAIL_NUMBER, outsideIntent(100).getDataString());
    }

    /** Hears the exceptions that EventBus catches from the screens' event handlers. */
    public static class SubscriberErrors {
        /**
         * Incremented once for each exception event that EventBus posts.
         */
        int count;

        public void onEvent(SubscriberExceptionEvent e) {
            count++;
        }
    }

    @Test
    public void smsLoginTakesOnlyTheCodeThatWasSent() throws Exception {
        // Login method "2" switches the login screen to the verification-code form, which hides
        // the password field.
        StubControl.ctl("set", "key", "appConfig", "value", String.format(CONFIG, "2", "0"));
        Phone phone = loginScreen();
        assertEquals(View.GONE, phone.view(R.id.et_password).getVisibility());
        // the config keeps its login method through a parcel
        Parcel parcel = Parcel.obtain();
        StudentAPP.commonConfig.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading the written parcel back must restore the same login method.
        assertEquals("2", CommonConfig.DataResultBean.CREATOR.createFromParcel(parcel).getLoginMethod());
        phone.type(R.id.et_username, ME).click(R.id.tv_get_verify_code).run(2000);
        assertEquals("短信已发送，请留意手机！", toast());
        assertFalse(phone.view(R.id.tv_get_verify_code).isEnabled());
        // After 2000 ms the countdown shows 58 or 59 seconds left; the pattern allows either tick.
        assertTrue(text(phone, R.id.tv_get_verify_code), text(phone, R.id.tv_get_verify_code).matches("已发送（5[89]）"));
        String code = StubControl.ctl("sms", "mobile", ME);
        // Picks whichever of two codes differs from the one the server sent, so the first attempt
        // is sure to be wrong.
        phone.type(R.id.et_verify_code, code.equals("0000") ? "1111" : "0000").click(R.id.tv_login).run(1000);
        assertEquals("验证码错误", toast());
        phone.type(R.id.et_verify_code, code).click(R.id.tv_login).run(1500);
        assertEquals(MainActivity.class, phone.front().getClass());
        // The code login appears twice in the log: once for the wrong code and once for the right
        // one.
        assertSeenInOrder("resetVerifyCode.htm", "stuLoginWithoutPwd.htm", "stuLoginWithoutPwd.htm", "viewConTrol.htm");
    }

    @Test
    public void savedCredentialsLogInAtLaunchAndFromTheCacheWhenTheServerIsDown() throws Exception {
        assertEquals(MainActivity.class, Phone.loginAs(ME, "123456").front().getClass());
        // A launch with saved credentials checks the app version first, then logs in and loads the
        // main screen's data.
        assertSeenInOrder("appVersion.htm", "stuLogin.htm", "viewConTrol.htm", "bannerInfo.htm");
        // the phone starts again, and the school's interface server cannot be reached
        StudentAPP.getInstance().logout();
        // The interface URL now points at port 81 on the server's host, where nothing answers. It
        // is a static field, so it stays set for the rest of this test.
        Constants.INTERFACE_URL = "http://" + StubControl.IP + ":81/interface/weSchoolAction!";
        StubControl.ctl("reset");
        assertEquals(MainActivity.class, Phone.launch().run(4000).front().getClass());
        assertEquals("张小明", StudentAPP.getStudent().getName());
        // The reset cleared the request log, so the absence of any login call shows the main
        // screen came from the cached login.
        assertFalse(StubControl.ctl("seen").contains("stuLogin.htm"));
    }

    @Test
    public void wrongSavedCredentialsOpenTheLoginScreen() throws Exception {
        assertEquals(LoginActivity.class, Phone.loginAs(ME, "wrong1").front().getClass());
    }

    @Test
    public void aNewStudentPicksTheNearestSchoolRegistersAndLandsOnTheMainScreen() throws Exception {
        StubControl.ctl("set", "key", "appConfig", "value", String.format(CONFIG, "1", "1"));
        Phone phone = loginScreen();
        Activity login = phone.front();
        phone.click(R.id.tv_register).run(1500);
        assertEquals(SchoolListActivity.class, phone.front().getClass());
        String texts = phone.texts();
        // The nearer school must be listed first, and both distances must be shown.
        assertTrue(texts, texts.indexOf("广佳驾校") < texts.indexOf("南湖驾校") && texts.contains("0.0km") && texts.contains("12.1km"));
        phone.<RecyclerView>view(R.id.recyclerView).getChildAt(0).performClick();
        phone.run(300);
        assertEquals(RegisterActivity.class, phone.front().getClass());
        assertTrue(phone.texts(), phone.texts().contains("广佳"));
        phone.type(R.id.et_phone, "13700137000").click(R.id.tv_get_verify_code).run(1500);
        String code = StubControl.ctl("sms", "mobile", "13700137000");
        phone.type(R.id.et_verify_code, code).type(R.id.et_password, "abcd1234").click(R.id.tv_register).run(2500);
        assertEquals(MainActivity.class, phone.front().getClass());
        assertEquals("13700137000", StudentAPP.getStudent().getPhoneNum());
        assertEquals("广佳驾校", StudentAPP.getStudent().getSchoolName());
        // Registering must also finish the login screen left behind it.
        assertTrue(login.isFinishing());
        assertSeenInOrder("getSchools.htm", "resetVerifyCode.htm", "stuRegister.htm", "stuLogin.htm", "bannerInfo.htm");
    }

    @Test
    public void registrationRefusesBadInputAndSendsAKnownMobileBackToLogin() throws Exception {
        Phone phone = loginScreen().click(R.id.tv_register).run(300);
        assertEquals(RegisterActivity.class, phone.front().getClass());
        // Each row holds the mobile, the code, the password and the dialog text expected. The rows
        // are: a short mobile, a two-digit code, a seven-character password (below the 8 needed),
        // and finally a mobile the server already knows.
        String[][] cases = {{"1380013", "1234", "abcd1234", "请输入正确的手机号码"}, {ME, "12", "abcd1234", "验证码错误"},
                {ME, "1234", "abc1234", "请输入8到14位的密码"}, {ME, "1234", "abcd1234", "该手机号码已注册，请直接登录"}};
        for (String[] c : cases) {
            phone.type(R.id.et_phone, c[0]).type(R.id.et_verify_code, c[1]).type(R.id.et_password, c[2]).click(R.id.tv_register).run(800);
            assertEquals(c[3], text(phone, R.id.tv_content));
            // OK closes each dialog. After the last row it returns the student to LoginActivity
            // with the mobile filled in.
            phone.click(R.id.tv_ok).run(300);
        }
        assertEquals(LoginActivity.class, phone.front().getClass());
        assertEquals(ME, text(phone, R.id.et_username));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Phone phone = loginScreen().click(R.id.tv_forget_password).run(200);
        assertEquals(ForgetPasswordActivity.class, phone.front().getClass());
        phone.type(R.id.phone_et, ME).click(R.id.security_code_btn).run(1500);
        // The code is read back from the server with ctl("sms", ...) for this mobile.
        phone.type(R.id.security_code_et, StubControl.ctl("sms", "mobile", ME)).type(R.id.new_password_et, "newpass1")
                .type(R.id.new_password_again_et, "newpass1").click(R.id.confirm_reset_btn).run(1000);
        assertEquals("密码重置成功", toast());
        assertEquals(LoginActivity.class, phone.front().getClass());
        // The old password must now be refused, and the new one must reach the main screen.
        phone.type(R.id.et_username, ME).type(R.id.et_password, "123456").click(R.id.tv_login).run(1000);
        assertEquals("密码错误", toast());
        phone.type(R.id.et_password, "newpass1").click(R.id.tv_login).run(1500);
        assertEquals(MainActivity.class, phone.front().getClass());
    }

    @Test
    public void theOldPasswordIsNeededToChangeThePassword() throws Exception {
        Phone phone = Phone.loginAs(ME, "123456").click(R.id.rl_setting).click(R.id.rl_reset_pwd);
        assertEquals(ModifyPasswordActivity.class, phone.front().getClass());
        phone.type(R.id.et_oldPassword, "111111").type(R.id.et_newPassword1, "654321").type(R.id.et_newPassword2, "654321")
                .click(R.id.tv_confirm_modify).run(1000);
        assertEquals("原密码错误", toast());
        phone.type(R.id.et_oldPassword, "123456").click(R.id.tv_confirm_modify).run(1000);
        assertEquals("密码修改成功", toast());
        assertEquals(SettingActivity.class, phone.front().getClass());
        // After the change, a fresh saved login with the old password stops at login, and one with
        // the new password gets through.
        StudentAPP.getInstance().logout();
        assertEquals(LoginActivity.class, Phone.loginAs(ME, "123456").front().getClass());
        assertEquals(MainActivity.class, Phone.loginAs(ME, "654321").front().getClass());
    }

    @Test
    public void logOutClearsTheSavedLoginAndTheNextLaunchAsksForIt() throws Exception {
        Phone phone = Phone.loginAs(ME, "123456").click(R.id.rl_setting).click(R.id.rl_logout);
        phone.click(R.id.simple_dialog_confirm).run(300);
        assertEquals(LoginActivity.class, phone.front().getClass());
        // Logging out must leave the saved password and token as empty strings while keeping the
        // login name.
        assertEquals("", SPUtil.getString("password"));
        assertEquals("", SPUtil.getString("token"));
        assertEquals(ME, text(phone, R.id.et_username));
        assertEquals(LoginActivity.class, Phone.launch().run(3500).front().getClass());
    }

    @Test
    public void quitInTheForcedUpdateDialogEndsTheApp() throws Exception {
        // The version answer has a higher versionCode and the force flag set to '1', so the launch
        // shows the forced-update dialog.
        StubControl.ctl("set", "key", "version", "value", "{versionCode:1500,version:'1.5.0',releaseDate:'2026-12-01',"
                + "notes:'新版本',isForceUpdate:'1',packageSize:'13M',url:'http://www.app-host.example/download/mdsstudent.apk',appVersionType:'2'}");
        Phone phone = Phone.launch().run(1500).click(R.id.dialog_cancel);
        // No front activity remains after quitting.
        assertNull(phone.front());
    }

    @Test
    public void theMenuHeaderOpensTheProfileFromTheLoginAnswer() throws Exception {
        Phone phone = Phone.loginAs(ME, "123456").click(R.id.layout_person_info).run(1500);
        assertEquals(PersonInfoActivity.class, phone.front().getClass());
        String texts = phone.texts();
        // Every profile field shown must come from the login answer, with no extra request.
        for (String s : new String[]{"张小明", ME, "440101199901011234", "广州市天河区体育西路2号", "王建国", "13800000301"}) {
            assertTrue(texts, texts.contains(s));
        }
        assertNotNull(phone.<ImageView>view(R.id.ci_head_pic).getDrawable());
    }

    @Test
    public void aboutShowsTheAppAndItsLinkAndTheCheckFindsNoNewerVersion() throws Exception {
        Phone phone = Phone.loginAs(ME, "123456").click(R.id.rl_setting).click(R.id.rl_about_app).run(1000);
        assertEquals(AboutAppActivity.class, phone.front().getClass());
        assertTrue(phone.texts(), phone.texts().contains("关于驾培学员") && phone.texts().contains("驾培学员 V 1.4.2"));
        assertNotNull(phone.<ImageView>view(R.id.iv_qr).getDrawable());
        // The copied link must equal the student's appUrl.
        String link = StudentAPP.getStudent().appUrl;
        phone.click(R.id.ll_copy_link);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("下载链接已复制", toast());
        phone.view(R.id.ll_share_to_message).performClick();
        // The SMS intent's body must end with a colon followed by the link.
        assertTrue(outsideIntent(100).getStringExtra("sms_body").endsWith(":" + link));
        phone.click(R.id.tv_update).run(1000);
        // With the server's default version answer, the update check reports that no newer version
        // exists.
        assertEquals("当前已是最新版本", toast());
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // Mounted external storage lets the download write to Configure.CACHE.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Phone phone = Phone.loginAs(ME, "123456");
        StubControl.ctl("set", "key", "version", "value", "{versionCode:1500,version:'1.5.0',releaseDate:'2026-12-01',"
                + "notes:'新版本',isForceUpdate:'0',packageSize:'13M',url:'http://www.app-host.example/download/mdsstudent.apk',appVersionType:'2'}");
        phone.click(R.id.rl_setting).click(R.id.rl_about_app).run(1000);
        assertEquals(View.VISIBLE, phone.view(R.id.ll_app_update).getVisibility());
        phone.click(R.id.tv_update).run(1000);
        assertTrue(phone.texts(), phone.texts().contains("检测到新版本，立即更新吗？"));
        phone.view(R.id.simple_dialog_confirm).performClick();
        assertTrue(Phone.dialog() instanceof NumberProgressBarDialog);
        // Waits up to 3000 ms for the implicit install intent, which carries the APK MIME type.
        Intent install = outsideIntent(3000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must be 65536 bytes long (64 × 1024).
        assertEquals(64 * 1024, new File(Configure.CACHE, Configure.APP_NAME).length());
        // A download that fails closes the progress and says so.
        StubControl.ctl("down", "name", "mdsstudent.apk");
        phone.click(R.id.tv_update).run(1000);
        phone.view(R.id.simple_dialog_confirm).performClick();
        phone.run(1000);
        assertNull(Phone.dialog());
        assertEquals("下载失败，请稍后重试", toast());
    }
}

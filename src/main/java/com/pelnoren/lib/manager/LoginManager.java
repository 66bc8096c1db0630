/*
 * Logs a user in against the server and broadcasts the outcome as EventBus events, keeping the
 * login flag, credentials and a cached profile in SPUtil storage. A login call sets a busy flag,
 * clears the stored login flag, optionally shows a LoadingDialog, registers for push and sends the
 * request built by postToLogin. Every outcome callback of that request ends in dismissDialog, the
 * only place that clears the busy flag. Success stores the credentials and caches the returned
 * bean; a request-level error falls back to that cache. The class passed to the constructor is
 * what the response is parsed into.
 */
package com.pelnoren.lib.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.pelnoren.lib.R;
import com.pelnoren.lib.constants.ConstantStatusCode;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.model.respond.AbsLoginRespond;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.OnReceiveSystemCloseListener;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.ab.util.AbAppUtil;
import com.lib.base.app.BaseApp;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.bean.BufData;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.Md5Util;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.lib.custom.http.listener.OnRequestErrorListener;
import com.lib.custom.view.LoadingDialog;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;

import de.greenrobot.event.EventBus;

public class LoginManager<Bean extends BufData,LoginRespond extends AbsLoginRespond<Bean>> {

    /**
     * 判断当前用户是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Set true only in notifyLoginSuccess; login clears it before each attempt, so it reads
        // false while a request is in flight and after a failed attempt.
        return SPUtil.getBoolean("login");
    }

    /**
     * 保存登录用户名
     *
     * @param loginName 登录用户名
     */
    public static void setAccount(String loginName) {
        SPUtil.saveString("loginName", loginName);
    }

    /**
     * 保存用户登录密码
     *
     * @param password 用户登录密码
     */
    public static void setPassword(String password) {
        SPUtil.saveString("password", password);
    }

    /**
     * 获取登录名
     *
     * @return 登录名
     */
    public static String getAccount() {
        return SPUtil.getString("loginName");
    }

    /**
     * 获取登录密码
     *
     * @return 密码
     */
    public static String getPassword() {
        return SPUtil.getString("password");
    }

    /**
     * 自动登录
     *
     * @param isShowDialog
     * @param activity
     */
    public void autoLogin(boolean isShowDialog, BaseActivity activity) {
        String loginName = LoginManager.getAccount();
        String password = LoginManager.getPassword();
        // Without both stored values, a failure event with a null message is posted and no request
        // is sent.
        if (CheckUtils.isAvailable(loginName)
                && CheckUtils.isAvailable(password)) {
            // An empty SMS code selects the password route in postToLogin.
            login(isShowDialog, activity, loginName, password, "",false);
        } else {
            notifyLoginFailure(null);
        }
    }

    /**
     * 用户登录
     *
     * @param activity
     * @param loginName
     * @param password
     */
    public void login(BaseActivity activity, String loginName, String password, String smsCode) {
        login(true, activity, loginName, password, smsCode,false);
    }

    public void login(BaseActivity activity, String loginName, String password, String smsCode, boolean isRegister2Login) {
        login(true, activity, loginName, password, smsCode,isRegister2Login);
    }

    private void login(boolean isShowDialog, BaseActivity activity, String loginName, String password, String smsCode, boolean isRegister2Login) {
        // A second call while a request is pending only shows a toast and posts no event, so
        // EventBus subscribers hear only the first attempt's result.
        if(isLoging){
            ToastUtil.showShort("正在登陆中...");
        } else {
            // The busy flag is set first, and the stored login flag is then cleared so isLogin
            // reports false until this attempt succeeds.
            isLoging = true;
            // 注销现有账号
            SPUtil.saveboolean("login", false);
            LoadingDialog loadingDialog = null;
            if (isShowDialog) {
                loadingDialog = LoadingDialog.create(activity);
                loadingDialog.setTipContent(activity.getString(R.string.login_logining));
                loadingDialog.show();
            }

            // The registration result is only logged, so login goes ahead whether it succeeds or
            // not; the token is read right after the call.
            registerXG();
            String token = XGPushConfig.getToken(BaseApp.getInstance());

            // Tags crash reports with the login name for this attempt.
            CrashReport.setUserId(loginName);

            postToLogin(activity, loginName, password, token, loadingDialog, smsCode,isRegister2Login);
        }
    }

    private void registerXG() {
        XGPushManager.registerPush(BaseApp.getInstance(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i("login", "信鸽注册成功");
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.i("login", "信鸽注册失败" + msg + ", " + errCode);
            }
        });
    }

    /**
     * Clears the password and token as well as the flag, but keeps the login name, so getAccount
     * still returns it.
     */
    public static void logout() {
        SPUtil.saveString("password", "");
        SPUtil.saveboolean("login", false);
        SPUtil.saveString("token", "");
        //注销信鸽
        XGPushManager.unregisterPush(BaseApp.getInstance());
    }


    /**
     * Unlike logout, this keeps the stored password, so autoLogin can still find both credentials
     * afterwards.
     */
    public static void exitApp(){
        SPUtil.saveboolean("login", false);
        SPUtil.saveString("token", "");
        //注销信鸽
        XGPushManager.unregisterPush(BaseApp.getInstance());
    }

    private boolean end;
    /**
     * Response class handed to SimpleRequest so the reply is parsed into the caller's LoginRespond
     * type.
     */
    private Class<LoginRespond> clz;
    /**
     * Busy flag that prevents overlapping login requests; it is set in login and cleared only in
     * dismissDialog.
     */
    private boolean isLoging = false;

    public LoginManager(Class<LoginRespond> clz) {
        this.clz = clz;
    }

    private void postToLogin(BaseActivity activity, final String loginName, final String password, String token, final LoadingDialog loadingDialog, String smsCode, final boolean isRegister2Login) {

        SimpleRequest<LoginRespond> request = new SimpleRequest<LoginRespond>(activity);
        request.setClz(clz);
        AjaxParams params = new AjaxParams();
        params.put("mobile", loginName);
        params.put("token", token);
        params.put("terminal", "android");
        params.put("version", getVersionName(activity));
        //定义请求那所学校的参数
        params.put("schoolId",SPUtil.getString(Constants.APP_SCHOOL_ID));
        String url;
        // TextUtils.isEmpty treats null and "" alike, so both take the password route: the login
        // URL from resources plus an MD5 of the password. Otherwise the password-free endpoint
        // gets the SMS code and no password parameter.
        if (TextUtils.isEmpty(smsCode)) {
            url = UrlUtil.getInterfaceUrl(activity.getString(R.string.url_login));
            params.put("password", Md5Util.MD5(password));
        } else {
            url = UrlUtil.getInterfaceUrl("stuLoginWithoutPwd.htm");
            params.put("veriCode", smsCode);// 验证码
        }
        request.setParams(params);
        request.setUrl(url);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<LoginRespond>(){
            @Override
            public void onReceiveSuccess(LoginRespond loginRespond) {
                // The cache key joins name and password with an underscore, so "u1" and "p1" give
                // "u1_p1"; useBufStudentInfo rebuilds the same key.
                Bean bean = loginRespond.getBean();
                //保存当前登录的用户名和密码到SP里面
                SPUtil.saveString("loginName", loginName);
                //保存密码
                SPUtil.saveString("password", password);
                //离线登录用户学员信息保存
                SPUtil.saveObjectToShare(loginName + "_" + password , bean);
                // Notified before the dialog is dismissed, so isLoging is still true while the
                // success event is posted.
                notifyLoginSuccess(bean,isRegister2Login);
                dismissDialog(loadingDialog);
            }
        });
        request.setOnReceiveErrorListener(new SimpleRequest.SimpleReceiveErrorListener(){
            @Override
            public void onReceiveError(String code, String errMsg) {
                super.onReceiveError(code, errMsg);
                // The failure event carries the raw server code, not the mapped message shown in
                // the toast.
                ToastUtil.showLong(ConstantStatusCode.getReturnCodeConst(code));
                notifyLoginFailure(code);
                dismissDialog(loadingDialog);
            }
        });
        request.setOnRequestErrorListener(new OnRequestErrorListener(){
            @Override
            public void onError(int errorNo, String strMsg) {
                // A request-level failure is treated as offline: the cached bean for these
                // credentials is used, and if none exists, notifyLoginSuccess turns the null into
                // a failure event.
                useBufStudentInfo(loginName, password,isRegister2Login);
                dismissDialog(loadingDialog);
            }
        });
        request.setOnReceiveSystemCloseListener(new OnReceiveSystemCloseListener() {
            @Override
            public void onReceiveSystemClose() {
                // Only closes the dialog and clears the busy flag; no success or failure event is
                // posted for this outcome.
                dismissDialog(loadingDialog);
            }
        });
        request.post();

    }

    /**
     * 当接口请求异常时，采用缓存中的学员信息
     */
    private void useBufStudentInfo(String loginName,String password,boolean isRegister2Login) {
        // Unchecked cast; the key matches the one written after a successful online login.
        Bean student = (Bean) SPUtil.getObjectFromShare(loginName+"_"+password);
        notifyLoginSuccess(student,isRegister2Login);
    }

    private void notifyLoginSuccess(Bean bean, boolean isRegister2Login) {
        // A null bean is reported as a failure, which covers both an empty server payload and a
        // missing offline cache entry.
        if (bean != null) {
            BaseApp.getInstance().setBufData(bean);
            SPUtil.saveboolean("login", true);
            // Logins that follow registration post a separate event type so subscribers can tell
            // the two apart.
            if(isRegister2Login){
                EventBus.getDefault().post(new EventInfo(EventType.Login_Success_By_Register));
            } else {
                EventBus.getDefault().post(new EventInfo(EventType.Login_Success));
            }

        } else {
            notifyLoginFailure("获取信息为空！请联系官方人员进行修复！");
        }
    }

    private void notifyLoginFailure(String errMsg) {
        EventBus.getDefault().post(new EventInfo(EventType.Login_Failure,errMsg));
    }

    private void dismissDialog(Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Reset even when no dialog was shown, because this is the only place the busy flag is
        // cleared; a request outcome that skipped this would leave later logins refused.
        isLoging = false;
    }

    private String getVersionName(Context context) {
        PackageInfo packageInfo = AbAppUtil.getPackageInfo(context);
        // Falls back to a fixed version string when package info is unavailable.
        return packageInfo != null ? packageInfo.versionName : "1.0.0.0";
    }

}

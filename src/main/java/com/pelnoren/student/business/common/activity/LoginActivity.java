/*
 * Drives the student login screen: it restores saved credentials, switches between password and
 * SMS-code login, and submits the login. Login results come back as events to onEvent rather than
 * as return values. A success sets off a chain of requests: an optional forced-comment check
 * (drivingCanAccessRequest), then view-control info (prepareEnterMain), then banners
 * (loadBannerList), and only then does MainActivity open and this screen finish. The fields time,
 * needSmsLogin and loginFailureCount carry state between these callbacks, the verify-code
 * countdown and repeated failed attempts.
 */
package com.pelnoren.student.business.common.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.business.ForgetPasswordActivity;
import com.pelnoren.lib.constants.ConstantStr;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.manager.LoginManager;
import com.pelnoren.lib.manager.UpdateManager;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.VerifyCodeRequest;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.BannerInfo;
import com.pelnoren.student.business.common.model.BannerInfoResult;
import com.pelnoren.student.business.common.model.ViewInfoResult;
import com.pelnoren.student.business.common.model.Student;
import com.pelnoren.student.business.common.model.respond.LoginRespond;
import com.pelnoren.student.business.common.request.BannerInfoRequest;
import com.pelnoren.student.business.common.request.DrivingRecordCanAccessRequest;
import com.pelnoren.student.business.common.request.ViewControlRequest;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.lib.ab.util.AbAppUtil;
import com.lib.base.app.view.DelegateActivity;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends DelegateActivity {

    @InjectView(R.id.iv_logo)
    ImageView ivLogo;
    @InjectView(R.id.et_username)
    EditText etUsername;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.tv_forget_password)
    TextView forgetPassword;
    @InjectView(R.id.tv_login)
    TextView tvLogin;
    @InjectView(R.id.tv_app_version)
    TextView tvAppVersion;
    @InjectView(R.id.tv_login_fail)
    TextView tvLoginFail;
    @InjectView(R.id.tv_register)
    TextView tvRegister;
    @InjectView(R.id.et_verify_code)
    EditText etVerifyCode;
    @InjectView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @InjectView(R.id.rl_sms_code)
    RelativeLayout rlSmsCode;

    /**
     * Set only in initRegisterView. It stays false when no common config is loaded.
     */
    private boolean needSmsLogin; //是否需要短信验证

    /**
     * Starting value of the verify-code countdown, in one-second ticks.
     */
    private static final int MAX_TIME = 60;
    private boolean isChecked = false;
    /**
     * Read by onResume and by the download-finished event, which both act only when it is true.
     */
    private boolean isConfirmUpdate = false;
    /**
     * Created lazily by loginFail and reused for every later call.
     */
    private SimpleDialog callAlertDialog;
    /**
     * Seconds left in the countdown. onUIHandleMessage decrements it and getVerifyCode resets it.
     */
    private int time = MAX_TIME;

    /**
     * Counts failures for the lifetime of this activity instance and is never reset, so the help
     * dialog appears on the 4th, 8th, 12th failure and so on.
     */
    private int loginFailureCount = 0;

    @Override
    protected boolean useTitleDelegate() {
        return false;
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * Receives app events because useEventDelegate returns true. Each branch matches exactly one
     * event type, and unmatched types are ignored.
     */
    public void onEvent(EventInfo eventInfo) {
        if (eventInfo.type == EventType.Login_Success) {
            // When version info is present and the type check fails, only the school id is saved
            // and no navigation happens, so the user stays on this screen.
            if (StudentAPP.getStudent().appVersionInfo != null && !UpdateManager.isRightAppVersionType(StudentAPP.getStudent().appVersionInfo.appVersionType, "18")) {
                SPUtil.saveString(Constants.APP_SCHOOL_ID, StudentAPP.getStudent().schoolId);
            } else {
                if (CheckUtils.isAvailable(StudentAPP.getStudent().getSchoolId())) {
                    // The push tag is the school id plus a fixed suffix, and it is set only when a
                    // school id is available.
                    XGPushManager.setTag(this, StudentAPP.getStudent().getSchoolId() + "_student_android");
                }
                // A "1" flag sends the user through the driving-record check first, which may
                // require a comment before the main screen.
                if ("1".equals(StudentAPP.getStudent().isForceComment)) {
                    drivingCanAccessRequest();


                } else {
                    prepareEnterMain();
                }

            }
        } else if (eventInfo.type == EventType.System_Close_APP) {
            ToastUtil.showLong(ConstantStr.SYSTEM_CLOSE_HINT);
        } else if (eventInfo.type == EventType.DownLoad_App_Finish) {

            if (isConfirmUpdate) {

                // Empties the stored credentials so that initView fills blank fields on the next
                // launch.
                SPUtil.saveString("loginName", "");
                SPUtil.saveString("password", "");

                SPUtil.saveString("versionError", "error");

                // Uninstalls this app's own package after the download finishes.
                AppUtil.uninstallApk(getPackageName());

            }
        } else if (eventInfo.type == EventType.Comment_Complete_Enter_Main) {

            // Posted after the forced comment is done, which resumes the normal entry path.
            prepareEnterMain();

        } else if (eventInfo.type == EventType.SMS_Register) {

            // Fills the phone field with the number carried by the event object.
            etUsername.setText(eventInfo.obj.toString());

        } else if (eventInfo.type == EventType.Login_Failure) {
            loginFailureCount++;
            // Example: the first three failures only raise the count; the fourth calls
            // showLoginFailDialog with the event object as a string.
            if (loginFailureCount % 4 == 0) {
                showLoginFailDialog(String.valueOf(eventInfo.obj));
            }
        }
    }

    /**
     * The first of two chained requests. On success the view info is stored and loadBannerList
     * runs; on failure MainActivity opens at once, so StudentAPP.bannerInfos is left untouched.
     */
    private void prepareEnterMain() {
        final ViewControlRequest viewControlRequest = new ViewControlRequest(this);
        viewControlRequest.setParams(StudentAPP.getStudent().getStudentId());
        viewControlRequest.setLoadingDialog(false);
        viewControlRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ViewInfoResult>() {
            @Override
            public void onReceiveSuccess(ViewInfoResult result) {
                StudentAPP.viewInfo = result.getViewInfo();
                loadBannerList();
            }
        });
        viewControlRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                Log.e("DelegateActivity", "获取功能显示控制列表信息失败");
                startActivity(MainActivity.class);
                finish();
            }
        });
        viewControlRequest.post();

    }

    /**
     * Every outcome ends by opening MainActivity and finishing this screen. A successful reply
     * stores the banner list and an error only logs.
     */
    private void loadBannerList() {
        final BannerInfoRequest bannerInfoRequest = new BannerInfoRequest(this);
        bannerInfoRequest.setLoadingDialog(false);
        bannerInfoRequest.setParams(StudentAPP.getStudent().getStudentId());
        bannerInfoRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BannerInfoResult>() {
            @Override
            public void onReceiveSuccess(BannerInfoResult result) {

                // Starts from an empty list, so StudentAPP.bannerInfos is never set to an
                // unavailable list from the result.
                List<BannerInfo> bannerInfos = new ArrayList<>();
                if (CheckUtils.isAvailable(result.getBannerList())) {
                    bannerInfos = result.getBannerList();
                }
                StudentAPP.bannerInfos = bannerInfos;
                startActivity(MainActivity.class);
                finish();
            }
        });
        bannerInfoRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                Log.e("DelegateActivity", "获取banner列表信息失败");
                startActivity(MainActivity.class);
                finish();
            }
        });
        bannerInfoRequest.post();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection has to follow setContentView, because the views are looked up in the inflated
        // layout; initView then uses them.
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        // Prefills the fields with the last saved login name and password.
        String loginName = SPUtil.getString("loginName");
        String password = SPUtil.getString("password");
        etUsername.setText(loginName);
        etPassword.setText(password);

        tvAppVersion.setText("版本 " + AbAppUtil.getPackageInfo(this).versionName);

        initRegisterView();

    }

    /**
     * Login method "2" in the common config switches to SMS login. That mode hides register,
     * forgot-password and the password field, and shows the code row.
     */
    private void initRegisterView() {
        if (StudentAPP.commonConfig != null) {
            needSmsLogin = "2".equals(StudentAPP.commonConfig.getLoginMethod());
        }
        if (needSmsLogin) {
            tvRegister.setVisibility(View.GONE);
            forgetPassword.setVisibility(View.GONE);
            etPassword.setVisibility(View.GONE);
            rlSmsCode.setVisibility(View.VISIBLE);
        } else {
            if (CheckUtils.isAvailable("18")) {
                tvRegister.setVisibility(View.VISIBLE);
            } else {
                // Register is shown as soon as any configured entry contains the given prefix; the
                // return skips the final hide. When no entry matches, register is hidden.
                String[] registerArray = Constants.URL_CONTAINS_REGISTERE;
                for (String s : registerArray) {
                    if (s.contains("http://www.school.example/")) {
                        tvRegister.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                tvRegister.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Sends the user to the home screen instead of finishing, so the login activity stays in its
     * task.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(home);
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_register, R.id.tv_get_verify_code, R.id.tv_login, R.id.tv_login_fail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                getVerifyCode();
                break;
            case R.id.tv_forget_password:
                forgetPwd();
                break;
            case R.id.tv_register:
                userRegister();
                break;
            case R.id.tv_login:
                loginCommit();
                break;
            case R.id.tv_login_fail:
                loginFail();
                break;
            default:
                break;


        }

    }


    /**
     * Every message to the UI handler counts as one countdown tick. From 60 the button shows 60
     * down to 1, one step per second. At 0 it is re-enabled and no further tick is posted;
     * negative values do nothing.
     */
    @Override
    public void onUIHandleMessage(Message msg) {
        super.onUIHandleMessage(msg);
        if (time >= 0) {
            if (time == 0) {
                tvGetVerifyCode.setEnabled(true);
                tvGetVerifyCode.setText("获取");
            } else {
                // The post-decrement shows the current value before lowering it.
                tvGetVerifyCode.setText(String.format("已发送（%d）", time--));
                sendHandler(getUIHandler(), 0x00, 1000L);
            }
        }
    }

    private void userRegister() {
        // When school choice is allowed, the school list opens with request code 999.
        // onActivityResult uses that code to copy back the phone number.
        if (StudentAPP.commonConfig != null && !TextUtils.isEmpty(StudentAPP.commonConfig.getIsCanChooseSchool()) && "1".equals(StudentAPP.commonConfig.getIsCanChooseSchool())) {
            Intent intent = new Intent(LoginActivity.this, SchoolListActivity.class);
            startActivityForResult(intent, 999);
        } else {
            startActivity(RegisterActivity.class);
        }

    }

    /**
     * Checks the phone field as a mobile number before requesting a code. A successful request
     * starts the 60-second countdown and disables the button; an error re-enables it.
     */
    private void getVerifyCode() {
        final String phone = etUsername.getText().toString().trim();
        if (!StrUtil.isMobile(phone)) {
            showToast("请正确填写手机号码");
            return;
        }

        new VerifyCodeRequest(this, new VerifyCodeRequest.CallBack() {
            @Override
            public void onSuccess() {
                time = MAX_TIME;
                tvGetVerifyCode.setEnabled(false);
                sendHandler(getUIHandler(), 0x00, 1000L);
            }

            @Override
            public void onError() {
                tvGetVerifyCode.setEnabled(true);
            }
        }).setParams(phone, "5").post();

    }

    private void loginFail() {
        // The title is set once on creation. Button text, content and listener are set again on
        // each call.
        if (callAlertDialog == null) {
            callAlertDialog = SimpleDialog.create(getActivity());
            callAlertDialog.setTitle(getString(com.pelnoren.lib.R.string.suggest_hint));
        }
        callAlertDialog.setConfirmText(getString(com.pelnoren.lib.R.string.login_dial));
        callAlertDialog.setContent1(getString(com.pelnoren.lib.R.string.login_login_fail));
        callAlertDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
            @Override
            public void onRightBtnClick() {
                // The confirm button dials Constants.LOGIN_FAIL_NUMBER.
                AppUtil.callPhone(LoginActivity.this, Constants.LOGIN_FAIL_NUMBER);
            }
        });
        callAlertDialog.show();

    }

    /**
     * Validates the input and starts a login. The outcome is handled in onEvent through the
     * Login_Success and Login_Failure branches.
     */
    private void loginCommit() {
        String loginName = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String smsCode = etVerifyCode.getText().toString().trim();

        if (!StrUtil.isMobile(loginName)) {
            ToastUtil.showShort("请正确填写手机号");
            return;
        }
        // SMS mode needs only a non-empty code. Password mode needs checkPassword to pass with a
        // length range of 6 to 16, and on failure it returns with no toast here.
        if (needSmsLogin) {
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showShort("请正确填写验证码");
                return;
            }
        } else {
            if (!StrUtil.checkPassword(password, 6, 16)) {
                return;
            }
        }

        // The password and the code are both passed whichever mode is active.
        new LoginManager<Student, LoginRespond>(LoginRespond.class).login(this, loginName, password, etVerifyCode.getText().toString().trim());
    }

    private void forgetPwd() {
        Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
        intent.setFlags(0);
        startActivity(intent);

    }

    /**
     * After an update is confirmed, returning to this screen cancels the update and closes the
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isConfirmUpdate) {
            UpdateManager.getInstance().cancelUpdate();
            finish();
        }
    }

    /**
     * An empty booking list goes straight to prepareEnterMain. A non-empty one opens
     * ForceCommentActivity, and onEvent continues with prepareEnterMain when the comment
     * completes. A request error also continues to prepareEnterMain.
     */
    public void drivingCanAccessRequest() {
        DrivingRecordCanAccessRequest canAccessRequest = new DrivingRecordCanAccessRequest(getActivity());
        canAccessRequest.setLoadingDialog(false);
        canAccessRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingListRespond>() {

            @Override
            public void onReceiveSuccess(BookingListRespond result) {

                ArrayList<BookingCoachBean> bookingCoachList = result.bookingCoachList;
                if (bookingCoachList.size() == 0) {

                    prepareEnterMain();

                } else {

                    startActivity(ForceCommentActivity.class);

                }
            }
        });
        canAccessRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {

                prepareEnterMain();

            }
        });
        canAccessRequest.post();
    }

    /**
     * 从学校列表返回时填入手机号
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 999 matches the request code used by userRegister.
            if (requestCode == 999 && data.hasExtra("phoneNo")) {
                String phone = data.getExtras().getString("phoneNo");
                etUsername.setText(phone);
            }
        }

    }

    /**
     * Acts only on code "101" and ignores every other code. It clears the password field and shows
     * a hint whose wording and action depend on whether the register button is visible.
     */
    public void showLoginFailDialog(String code) {
        if (code.equals("101")) {
            etPassword.setText("");
            String content;
            if (tvRegister.getVisibility() == View.VISIBLE) {
                content = "用户名不存在，请校正手机号码，\n如未注册，请点击注册。";
            } else {
                content = "用户名不存在，请校正手机号码，\n如需帮助，请联系驾校技术客服。";
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    com.pelnoren.lib.R.style.Dialog_Transparent_Theme));
            final View inflateView = LayoutInflater.from(this).inflate(R.layout.dialog_register_hint, null);
            builder.setView(inflateView);
            final AlertDialog alertDialog = builder.show();

            TextView tvContent = (TextView) inflateView.findViewById(R.id.tv_content);
            Spannable span;
            span = new SpannableString(content);
            // The span colours the text just before the final full stop: the last 2 characters
            // when register is visible, otherwise the last 6. The ranges must match the two
            // content strings above.
            if (tvRegister.getVisibility() == View.VISIBLE) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7600")), content.length() - 3, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7600")), content.length() - 7, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(span);
            // The content text and the OK button do the same thing: they open registration when it
            // is visible, otherwise the help dialog, and then dismiss this dialog.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvRegister.getVisibility() == View.VISIBLE) {
                        userRegister();
                    } else {
                        loginFail();
                    }
                    alertDialog.dismiss();
                }
            });
            inflateView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvRegister.getVisibility() == View.VISIBLE) {
                        userRegister();
                    } else {
                        loginFail();
                    }
                    alertDialog.dismiss();
                }
            });

        }
    }
}

/*
 * Registers a student account from phone, SMS code and password, then logs in with the same
 * credentials and moves on to the main screen. onClick validates through the check methods, which
 * cache the trimmed inputs in phone, verifyCode and password. requestRegisterInfo then sends those
 * values with the push token read in initData and the chosen schoolId. A login success event
 * reaches onEvent, which either opens ForceCommentActivity or runs prepareEnterMain, whose
 * view-control and banner requests end in MainActivity. After a code is sent, the SMS button stays
 * disabled for a one-second countdown driven through the UI handler.
 */
package com.pelnoren.student.business.common.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.constants.ConstantStatusCode;
import com.pelnoren.lib.manager.LoginManager;
import com.pelnoren.lib.manager.UpdateManager;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.VerifyCodeRequest;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.BannerInfo;
import com.pelnoren.student.business.common.model.BannerInfoResult;
import com.pelnoren.student.business.common.model.SchoolListBean;
import com.pelnoren.student.business.common.model.ViewInfoResult;
import com.pelnoren.student.business.common.model.Student;
import com.pelnoren.student.business.common.model.respond.LoginRespond;
import com.pelnoren.student.business.common.request.BannerInfoRequest;
import com.pelnoren.student.business.common.request.DrivingRecordCanAccessRequest;
import com.pelnoren.student.business.common.request.RegisterRequest;
import com.pelnoren.student.business.common.request.ViewControlRequest;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.lib.base.app.AppManager;
import com.lib.base.app.BaseApp;
import com.lib.base.app.view.DelegateActivity;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.RegularUtils;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends DelegateActivity {

    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_verify_code)
    EditText etVerifyCode;
    @InjectView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.tv_register)
    TextView tvRegister;
    @InjectView(R.id.ll_had_account)
    LinearLayout llHadAccount;
    /**
     * School id sent with registration. It is set from the launching intent or from
     * onActivityResult, and the request uses "18" instead when it is empty.
     */
    private String schoolId;
    @InjectView(R.id.iv_look_password)
    ImageView ivLookPassword;
    /**
     * Push token read once in initData and passed unchanged to RegisterRequest.
     */
    private String token;

    /**
     * Length of the SMS resend countdown, counted in one-second ticks.
     */
    private static final int MAX_TIME = 60;

    /**
     * Countdown state: positive while counting, 0 on the tick that re-enables the button, and -1
     * after onDestroy so queued ticks stop.
     */
    private int time = MAX_TIME;
    /**
     * Stays false until the first tap on get-code or register, so showHintDialog shows nothing
     * before that; no code sets it back to false.
     */
    private boolean isShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Returns true to opt into the base class's event delegate, alongside the onEvent handler
     * below.
     */
    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * Reacts only to Login_Success_By_Register, which follows the login started in
     * requestRegisterInfo; every other event type is ignored.
     */
    public void onEvent(EventInfo event) {
        if (event.type == EventType.Login_Success_By_Register) {
            // Continues into the app when there is no version info or UpdateManager accepts its
            // version type against "18". Otherwise it only stores the student's school id under
            // APP_SCHOOL_ID and stays on this screen.
            if (StudentAPP.getStudent().appVersionInfo == null || UpdateManager.isRightAppVersionType(StudentAPP.getStudent().appVersionInfo.appVersionType, "18")) {
                if (CheckUtils.isAvailable(StudentAPP.getStudent().getSchoolId())) {
                    // Tags the device for push with the school id plus "_student_android"; the tag
                    // is skipped when CheckUtils rejects the id.
                    XGPushManager.setTag(this, StudentAPP.getStudent().getSchoolId() + "_student_android");
                }
                // An isForceComment of "1" sends the student through the booking check first. Any
                // other value, null included, goes straight on, because "1".equals(null) is false.
                if ("1".equals(StudentAPP.getStudent().isForceComment)) {
                    drivingCanAccessRequest();
                } else {
                    prepareEnterMain();
                }
            } else {
                SPUtil.saveString(Constants.APP_SCHOOL_ID, StudentAPP.getStudent().schoolId);
            }

        }
    }

    public void drivingCanAccessRequest() {
        DrivingRecordCanAccessRequest request = new DrivingRecordCanAccessRequest(getActivity());
        request.setLoadingDialog(false);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingListRespond>() {
            @Override
            public void onReceiveSuccess(BookingListRespond result) {
                // A non-empty booking list opens ForceCommentActivity and leaves this screen open.
                // An empty list continues as if no comment were needed.
                ArrayList<BookingCoachBean> bookingCoachList = result.bookingCoachList;
                if (bookingCoachList.size() != 0 ) {
                    startActivity(ForceCommentActivity.class);
                } else {
                    prepareEnterMain();
                }
            }
        });
        // A failed check does not block the student: it continues to the main screen the same way
        // an empty list does.
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                prepareEnterMain();
            }
        });
        request.post();
    }

    /**
     * Runs the chain view control, then banners, then MainActivity. Every failure still opens
     * MainActivity and finishes, so a failed request does not leave the user on this screen. The
     * login screen under it closes, as after a normal login.
     */
    private void prepareEnterMain() {
        // Runs before either request, so the login screen closes even when both requests fail.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        ViewControlRequest viewControlRequest = new ViewControlRequest(this);
        viewControlRequest.setParams(StudentAPP.getStudent().getStudentId());
        viewControlRequest.setLoadingDialog(false);
        viewControlRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ViewInfoResult>() {
            @Override
            public void onReceiveSuccess(ViewInfoResult result) {
                // Stores the view-control result globally and only then loads banners, so
                // MainActivity opens only after both calls have answered.
                StudentAPP.viewInfo = result.getViewInfo();
                loadBannerList();
            }
        });
        viewControlRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                Log.e("DelegateActivity", "获取功能显示控制列表信息失败");
                // This path skips the banner request, so StudentAPP.bannerInfos keeps whatever it
                // held before.
                startActivity(MainActivity.class);
                finish();
            }
        });
        viewControlRequest.post();
    }

    /**
     * load bannerlist data
     */
    private void loadBannerList() {
        BannerInfoRequest request = new BannerInfoRequest(this);
        request.setLoadingDialog(false);
        request.setParams(StudentAPP.getStudent().getStudentId());
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BannerInfoResult>() {
            @Override
            public void onReceiveSuccess(BannerInfoResult result) {
                // Starts from an empty list, so StudentAPP.bannerInfos receives an empty list, not
                // the response value, when CheckUtils.isAvailable rejects it.
                List<BannerInfo> bannerInfos = new ArrayList<>();
                if (CheckUtils.isAvailable(result.getBannerList())) {
                    bannerInfos = result.getBannerList();
                }
                StudentAPP.bannerInfos = bannerInfos;
                startActivity(MainActivity.class);
                finish();
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                Log.e("DelegateActivity", "获取banner列表信息失败");
                // On error bannerInfos is left unchanged and MainActivity still opens, matching
                // the view-control failure path.
                startActivity(MainActivity.class);
                finish();
            }
        });
        request.post();
    }

    /**
     * Registers for push and reads the token right after. Whatever getToken returns at this moment
     * is what registration later sends.
     */
    private void initData() {
        XGPushManager.registerPush(BaseApp.getInstance());
        token = XGPushConfig.getToken(BaseApp.getInstance());
    }

    /**
     * Takes the school from the "schoolItem" extra when that extra is present and non-null. The
     * school's short name appears in the title only when commonConfig's isCanChooseSchool is "1".
     */
    private void initView() {
        if (getIntent().hasExtra("schoolItem")) {
            SchoolListBean.DataResultBean dataResultBean = getIntent().getExtras().getParcelable("schoolItem");
            if (dataResultBean != null) {
                // Appending "" turns the id into its string form for the request.
                schoolId = dataResultBean.getSchoolId() + "";
                schoolName = dataResultBean.getShortName();
            }
        }
        getTitleDelegate().setTitle("注册");
        if (StudentAPP.commonConfig != null && !TextUtils.isEmpty(StudentAPP.commonConfig.getIsCanChooseSchool()) && "1".equals(StudentAPP.commonConfig.getIsCanChooseSchool())) {
            getTitleDelegate().setRightText(schoolName);
            getTitleDelegate().setRightOnClick(null);
        }
    }

    private boolean isSelectedItem = false;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initListener() {
        etPhone.addTextChangedListener(watcher);
        etVerifyCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
    }

    /**
     * Four views share this handler; RegisterActivity$$ViewInjector attaches their listeners.
     */
    @OnClick({R.id.tv_get_verify_code, R.id.tv_register, R.id.iv_look_password,R.id.ll_had_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                // Set before validation so that a failing phone check can show its hint dialog.
                isShowDialog = true;
                if (checkPhone()) {
                    getVerifyCode();
                }
                break;
            case R.id.tv_register:
                // Set before checkParmas for the same reason: each failed check reports through
                // showHintDialog.
                isShowDialog = true;
                if (checkParmas()) {
                    requestRegisterInfo();
                }
                break;
            case R.id.iv_look_password:
                handleLookPassword();
                break;
            case R.id.ll_had_account:
                // Returns result 999 with an empty intent and closes. Registration success uses
                // the same result code, but there the intent carries phoneNo.
                Intent intent = new Intent();
                setResult(999,intent);
                finish();
                break;
            default:
                break;
        }
    }

    private boolean isLookPwd = false;

    /**
     * 是否显示明文
     */
    private void handleLookPassword() {
        // When isLookPwd is false the text is masked, so this branch reveals it and swaps in the
        // open-eye icon.
        if (!isLookPwd) {
            //显示明文
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivLookPassword.setImageResource(R.drawable.register_look_password);
        } else {
            //密文显示
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivLookPassword.setImageResource(R.drawable.register_look_password_default);
        }
        etPassword.postInvalidate();
        //get pwd
        CharSequence charSequence = etPassword.getText();
        // Moves the cursor back to the end of the text after the transformation changes, provided
        // the text is a Spannable.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
        // Flipped last so the next tap takes the other branch.
        isLookPwd = !isLookPwd;
    }

    /**
     * Does nothing until isShowDialog is true. For the "212" message, tapping the text or OK posts
     * SMS_Register with the trimmed phone, returns 999, dismisses the dialog and finishes. Any other message has OK only
     * dismiss the dialog.
     */
    private void showHintDialog(String content) {
        if (isShowDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, com.pelnoren.lib.R.style.Dialog_Transparent_Theme));
            View inflateView = LayoutInflater.from(this).inflate(R.layout.dialog_register_hint, null);
            builder.setView(inflateView);
            final AlertDialog alertDialog = builder.show();
            TextView tvContent = (TextView) inflateView.findViewById(R.id.tv_content);
            // Compares message text, not a code: only the message that return code "212" maps to
            // gets the red span and the closing handlers.
            if (content.equals(ConstantStatusCode.getReturnCodeConst("212"))) {
                Spannable span = new SpannableString(content);
                // Colours characters from index 9 to the end red; for a 20-character message that
                // is indices 9 to 19.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 9, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(span);
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        setResult(999, intent);
                        // Posts the trimmed phone number with SMS_Register before this activity
                        // closes.
                        EventBus.getDefault().post(new EventInfo(EventType.SMS_Register,etPhone.getText().toString().trim()));
                        alertDialog.dismiss();
                        finish();
                    }
                });
                inflateView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        setResult(999,intent);
                        EventBus.getDefault().post(new EventInfo(EventType.SMS_Register,etPhone.getText().toString().trim()));
                        alertDialog.dismiss();
                        finish();
                    }
                });
            } else {
                tvContent.setText(content);
                inflateView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        }
    }

    private void requestRegisterInfo() {
        RegisterRequest request = new RegisterRequest(this);
        // Sends the values cached by checkParmas, so this must only run after a passing check. An
        // empty schoolId is replaced by "18".
        request.setParams(TextUtils.isEmpty(schoolId)?"18":schoolId, phone, verifyCode, password, token);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
            @Override
            public void onReceiveSuccess(BaseRespond result) {
                ToastUtil.showLong("注册成功");
                LoginManager<Student, LoginRespond> manager = new LoginManager<>(LoginRespond.class);
                // Its success arrives as the event handled in onEvent, which opens the main screen.
                manager.login(RegisterActivity.this, phone, password, "",true);
                // Sets result 999 with phoneNo but does not finish. Leaving this screen happens
                // later, on the onEvent path.
                Intent intent = new Intent();
                intent.putExtra("phoneNo", phone);
                setResult(999, intent);
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                // Turns the server code into its message text. showHintDialog compares that text
                // with the "212" message to choose its buttons.
                String retStatus = ConstantStatusCode.getReturnCodeConst(code);
                showHintDialog(retStatus);
            }
        });
        request.post();
    }

    /**
     * Checks phone, code and password in that order and stops at the first failure, so each tap
     * shows at most one hint dialog. Each passing check also caches its trimmed input for the
     * request.
     */
    private boolean checkParmas() {
        if (!checkPhone()) {
            return false;
        }
        if (!checkVerfiyCode()) {
            return false;
        }
        if (!checkPassword()) {
            return false;
        }
        return true;
    }

    /**
     * Trimmed password cached by checkPassword and reused for registration and the follow-up
     * login.
     */
    private String password;

    private boolean checkPassword() {
        password = etPassword.getText().toString().trim();
        // Accepts 8 to 14 characters after trimming. For example, " abcd1234 " trims to 8
        // characters and passes, while any 15-character password fails.
        if (password.length() >= 8 && password.length() <= 14) {
            return true;
        } else {
            showHintDialog("请输入8到14位的密码");
            return false;
        }
    }

    /**
     * Trimmed phone cached by checkPhone. It is reused for registration, for the login and for the
     * phoneNo result extra.
     */
    private String phone = "";

    private boolean checkPhone() {
        phone = etPhone.getText().toString().trim();
        if (RegularUtils.isMobileExact(phone)) {
            return true;
        } else {
            showHintDialog("请输入正确的手机号码");
            return false;
        }
    }

    /**
     * Trimmed SMS code cached by checkVerfiyCode for the register request.
     */
    private String verifyCode;

    private boolean checkVerfiyCode() {
        verifyCode = etVerifyCode.getText().toString().trim();
        // Only a code of exactly 4 characters passes; the characters themselves are not checked
        // here.
        if (verifyCode.length() == 4) {
            return true;
        } else {
            showHintDialog("验证码错误");
            return false;
        }
    }

    /**
     * Reads the phone field again rather than the cached phone. Both values are trimmed, so after
     * checkPhone passes they match.
     */
    private void getVerifyCode() {
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(this, new VerifyCodeRequest.CallBack() {
            @Override
            public void onSuccess() {
                // Resets the countdown to 60 and disables the button before the first tick is
                // scheduled one second later.
                time = MAX_TIME;
                tvGetVerifyCode.setEnabled(false);
                sendHandler(getUIHandler(), 0, 1000);
            }

            @Override
            public void onError() {
                // On failure the button stays usable for another try.
                tvGetVerifyCode.setEnabled(true);
            }
        });
        verifyCodeRequest.setParams(etPhone.getText().toString().trim(),"4").post();
    }


    @Override
    public void onUIHandleMessage(Message msg) {
        // Ticks that arrive after onDestroy has set time to -1 do nothing.
        if (time < 0) {
            return;
        }
        // Trace from 60: ticks show 60, 59 and so on down to 1, lowering the value after each
        // display. The next tick sees 0 and restores the button, about 61 seconds after the send
        // succeeded.
        if (time == 0) {
            tvGetVerifyCode.setEnabled(true);
            tvGetVerifyCode.setText("获取");
        } else {
            // The post-decrement shows the current value and then lowers it. Only this branch
            // schedules another tick, so the countdown stops once 0 is handled.
            tvGetVerifyCode.setText(String.format("已发送（%d）", time--));
            sendHandler(getUIHandler(), 0, 1000);
        }
    }

    private String schoolName = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results with request code 10086 that carry "schoolItem"; all other results
        // are ignored.
        if (data != null) {
            if (requestCode == 10086) {
                if (data.hasExtra("schoolItem")) {
                    SchoolListBean.DataResultBean schoolItem = data.getParcelableExtra("schoolItem");
                    schoolId = schoolItem.getSchoolId() + "";
                    getTitleDelegate().setRightText(schoolItem.getShortName());
                    // Stores "18" under CONFIG_SCHOOL_ID whichever school was picked, while
                    // schoolId keeps the picked school's id.
                    SPUtil.saveString(Constants.CONFIG_SCHOOL_ID, "18");
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Set before super so that any countdown message still queued hits the time < 0 guard.
        time = -1;
        super.onDestroy();
    }
}

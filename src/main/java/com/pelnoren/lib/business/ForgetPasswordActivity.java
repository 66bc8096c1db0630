/*
 * Password reset screen: the user enters a phone number, requests a verification code, then sets a
 * new password twice. Input checks go through validityEditText, which marks the field with an
 * error and returns null on failure. A code request disables its button; on success a countdown
 * driven by UI handler messages updates the button text and re-enables it when it reaches zero. A
 * successful reset shows a toast and closes the screen.
 */
package com.pelnoren.lib.business;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelnoren.lib.R;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.ResetPwdRequest;
import com.pelnoren.lib.request.VerifyCodeRequest;
import com.lib.base.app.view.DelegateActivity;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ViewUtil;

public class ForgetPasswordActivity extends DelegateActivity implements View.OnClickListener {

    /**
     * Countdown length in ticks; onUIHandleMessage shows each value from 60 down to 1 before
     * re-enabling the button.
     */
    private static final int MAX_TIME = 60;

    private EditText phoneEt;
    private EditText securityCodeEt;
    private EditText newPasswordEt;
    private EditText newPasswordAgainEt;
    private Button securityCodeBtn;
    private Button confirmResetBtn;

    private int time = MAX_TIME;
    /**
     * Read from the Intent flags: 0 and 1 pick button styles, and the value is passed to
     * ResetPwdRequest.
     */
    private int appTyte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
    }

    private void initView() {
        getTitleDelegate().setTitle(getString(R.string.forget_pwd_find_pwd));
        phoneEt = (EditText) ViewUtil.getView(this, R.id.phone_et);
        securityCodeEt = (EditText) ViewUtil.getView(this, R.id.security_code_et);
        newPasswordEt = (EditText) ViewUtil.getView(this, R.id.new_password_et);
        newPasswordAgainEt = (EditText) ViewUtil.getView(this, R.id.new_password_again_et);
        securityCodeBtn = (Button) ViewUtil.getView(this, R.id.security_code_btn);
        confirmResetBtn = (Button) ViewUtil.getView(this, R.id.confirm_reset_btn);


        // 应用类型通过 Intent 的 flags 传入
        appTyte = getIntent().getFlags();
        // Values other than 0 and 1 keep the button backgrounds from the layout.
        if (appTyte == 0) {
            securityCodeBtn.setBackgroundResource(R.drawable.btn_f_bg_selector);
            confirmResetBtn.setBackgroundResource(R.drawable.btn_f_bg_selector);
        } else if (appTyte == 1) {
            securityCodeBtn.setBackgroundResource(R.drawable.btn_g_bg_selector);
            confirmResetBtn.setBackgroundResource(R.drawable.btn_g_bg_selector);
        }

        securityCodeBtn.setOnClickListener(this);
        confirmResetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.security_code_btn) {
            getSecurityCode();
        } else if (id == R.id.confirm_reset_btn) {
            confirmResetPassword();
        }

    }

    private String getEditTextStr(EditText editText) {
        // Trimmed, so leading or trailing spaces never count toward length or toward the password
        // match.
        return editText.getText().toString().trim();
    }


    private String checkEmptyEditText(EditText editText, String emptyErrMsg) {
        String s = getEditTextStr(editText);
        // Text that CheckUtils.isAvailable rejects gets the empty-field error, and null is
        // returned in its place.
        if (!CheckUtils.isAvailable(s)) {
            editText.setError(emptyErrMsg);
            s = null;
        }
        return s;
    }

    /**
     * Returns the trimmed text only if it passes the empty check and has at least minLen
     * characters, else null with an error set on the field; for example a 7-character phone with
     * minLen 11 gets the minimum-length message formatted with 11.
     */
    private String validityEditText(EditText editText, String emptyErrMsg, int minLen) {
        String s = checkEmptyEditText(editText, emptyErrMsg);
        if (s != null) {
            if (s.length() >= minLen) {
                return s;
            } else {
                editText.setError(String.format(getResources().getString(R.string.forget_pwd_less_word), minLen));
            }
        }
        return null;
    }

    public void getSecurityCode() {
        String phone = validityEditText(phoneEt, getString(R.string.forget_pwd_phone_null), 11);
        if (phone != null) {
            // Stays disabled until the request fails or the countdown ends, so repeated taps
            // cannot send more code requests meanwhile.
            securityCodeBtn.setEnabled(false);
            new VerifyCodeRequest(this, new VerifyCodeRequest.CallBack() {
                @Override
                public void onSuccess() {
                    // Resetting time lets each successful request start a new countdown from 60.
                    time = MAX_TIME;
                    sendHandler(getUIHandler(), 0, 1000);
                }

                @Override
                public void onError() {
                    securityCodeBtn.setEnabled(true);
                }
            }).setParams(phone, "3").post();
        }
    }

    public void confirmResetPassword() {
        String phone = validityEditText(phoneEt, getString(R.string.forget_pwd_phone_null), 11);
        if (phone != null) {
            // Checks run in the order phone, code, password, confirmation; the first failure sets
            // its field error and stops the rest.
            String verify = validityEditText(securityCodeEt, getString(R.string.forget_pwd_verify_null), 4);
            if (verify != null) {
                String newPassword = validityEditText(newPasswordEt, getString(R.string.forget_pwd_pwd_null), 6);
                if (newPassword != null) {
                    // Passwords must be 6 to 16 characters with no Chinese characters; e.g. 17
                    // characters gets the maximum-length error.
                    if (newPassword.length() > 16) {
                        newPasswordEt.setError(getString(R.string.forget_pwd_pwd_max_length));
                    } else if (StrUtil.isContainChinese(newPassword)) {
                        newPasswordEt.setError(getString(R.string.forget_pwd_contain_chinese));
                    } else {
                        // The confirmation is only trimmed, not length-checked; an empty value
                        // fails because it cannot equal a password of 6 or more characters.
                        String newPassword2 = getEditTextStr(newPasswordAgainEt);
                        if (!newPassword.equals(newPassword2)) {
                            newPasswordAgainEt.setError(getString(R.string.forget_pwd_pwd_different));
                        } else {
                            ResetPwdRequest resetPwdRequest = new ResetPwdRequest(this, appTyte);
                            resetPwdRequest.setParams(phone, verify, newPassword);
                            resetPwdRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
                                @Override
                                public void onReceiveSuccess(BaseRespond result) {
                                    showToast(getString(R.string.forget_pwd_reset_success));
                                    finish();
                                }
                            });
                            resetPwdRequest.post();
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onUIHandleMessage(Message msg) {
        // A negative time, set in onDestroy, makes any pending message do nothing.
        if (time >= 0) {
            if (time == 0) {
                securityCodeBtn.setEnabled(true);
                securityCodeBtn.setText(getString(R.string.forget_pwd_get_verify_code));
                securityCodeBtn.setTextColor(getResources().getColor(R.color.btn_f_text_selector));
                securityCodeBtn.setBackgroundResource(appTyte == 1 ? R.drawable.btn_g_bg_selector : R.drawable.btn_f_bg_selector);
            } else {
                // Formats the current value into the button text, then decrements it: starting at
                // 60 the text shows 60, 59, … 1, and the message after 1 finds time at 0 and
                // restores the button.
                securityCodeBtn.setText(String.format(getString(R.string.forget_pwd_has_send_verify), time--));
                securityCodeBtn.setTextColor(getResources().getColor(R.color.color_s));
                securityCodeBtn.setBackgroundResource(R.color.color_b);
                // Each non-zero tick schedules the next message, so the chain stops by itself at
                // zero.
                sendHandler(getUIHandler(), 0, 1000);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Set before super.onDestroy so a message still queued after the screen closes skips all
        // view updates.
        time = -1;
        super.onDestroy();
    }
}

/*
 * Lets the user change the account password. Tapping the confirm view runs checkInput, which
 * validates the old, new and confirmation fields in that order and stops at the first failure.
 * Only then are the trimmed old and new values sent through ModifyPasswordRequest. An app type
 * taken from the launching intent's flags picks the button style and is passed to the request. On
 * success the new password is stored under "password" with SPUtil and the screen closes.
 */
package com.pelnoren.lib.business;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnoren.lib.R;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.ModifyPasswordRequest;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ToastUtil;

public class ModifyPasswordActivity extends BusinessActivity implements View.OnClickListener {

    private EditText et_oldPassword;
    private EditText et_newPassword1;
    private EditText et_newPassword2;
    private TextView tv_confirm_modify;
    /**
     * Read from getIntent().getFlags(). A value of 0 selects the btn_f_* resources and any other
     * value the btn_g_* ones, and the same value goes to ModifyPasswordRequest.
     */
    private int appType;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_password);
        initView();
    }

    private void initView() {
        appType = getIntent().getFlags();
        getTitleDelegate().setTitle("修改密码");
        tv_confirm_modify = (TextView) findViewById(R.id.tv_confirm_modify);
        tv_confirm_modify.setOnClickListener(this);
        et_oldPassword = (EditText) findViewById(R.id.et_oldPassword);
        et_newPassword1 = (EditText) findViewById(R.id.et_newPassword1);
        et_newPassword2 = (EditText) findViewById(R.id.et_newPassword2);
        if (appType == 0) {
            tv_confirm_modify.setBackgroundResource(R.drawable.btn_f_bg_selector);
            tv_confirm_modify.setTextColor(getResources().getColorStateList(R.color.btn_f_text_selector));
        } else {
            tv_confirm_modify.setBackgroundResource(R.drawable.btn_g_bg_selector);
            tv_confirm_modify.setTextColor(getResources().getColorStateList(R.color.btn_g_text_selector));
        }
    }

    /**
     * Posts the change without a loading dialog. newPassword is final because the success callback
     * saves it to SPUtil, so the stored password is the one just sent, before finishing.
     */
    public void modifyPassword(final String oldPassword, final String newPassword) {
        ModifyPasswordRequest modifyPasswordRequest = new ModifyPasswordRequest(this, appType);
        modifyPasswordRequest.setParams(oldPassword, newPassword);
        modifyPasswordRequest.setLoadingDialog(false);
        modifyPasswordRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
            @Override
            public void onReceiveSuccess(BaseRespond result) {
                ToastUtil.showShort("密码修改成功");
                SPUtil.saveString("password", newPassword);
                finish();
            }
        });
        modifyPasswordRequest.post();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm_modify) {
            if (checkInput()) { // 输入通过验证
                // 请求接口
                String oldPassword = et_oldPassword.getText().toString().trim();
                // Only the first new-password field is sent, since checkInput has already required
                // the confirmation to equal it.
                String newPassword = et_newPassword1.getText().toString().trim();
                modifyPassword(oldPassword, newPassword);
            }
        }
    }

    /**
     * Each field must first pass StrUtil.checkPassword with bounds 6 and 16; if it does not, false
     * is returned without an error hint on the field. Inside that check, the empty and
     * shorter-than-6 cases set an error on the field itself. For example, if new "abcdef1" and
     * confirm "abcdef2" both pass checkPassword, validation stops at the equality check with
     * "两次密码不一致" on the confirmation field.
     */
    private boolean checkInput() {
        String oldPassword_hint;
        String newPassword1_hint;
        String newPassword2_hint;
        String oldPassword = et_oldPassword.getText().toString().trim();
        if (StrUtil.checkPassword(oldPassword, 6, 16)) {
            if (!CheckUtils.isAvailable(oldPassword)) {
                oldPassword_hint = "旧密码未填写";
                et_oldPassword.setError(oldPassword_hint);
                return false;
            } else if (oldPassword.length() < 6 ) {
                oldPassword_hint = "旧密码至少6位";
                et_oldPassword.setError(oldPassword_hint);
                return false;
            }
        } else {
            return false;
        }
        String newPassword1 = et_newPassword1.getText().toString().trim();
        if (StrUtil.checkPassword(newPassword1, 6, 16)) {
            if (!CheckUtils.isAvailable(newPassword1)) {
                newPassword1_hint = "新密码未填写";
                et_newPassword1.setError(newPassword1_hint);
                return false;
            } else if (newPassword1.length() < 6 ) {
                newPassword1_hint = "新密码至少为6位";
                et_newPassword1.setError(newPassword1_hint);
                return false;
            }
        } else {
            return false;
        }
        String newPassword2 = et_newPassword2.getText().toString().trim();
        if (StrUtil.checkPassword(newPassword2, 6, 16)) {
            if (!CheckUtils.isAvailable(newPassword2)) {
                newPassword2_hint = "确认密码未填写";
                et_newPassword2.setError(newPassword2_hint);
                return false;
            } else if (newPassword2.length() < 6 ) {
                newPassword2_hint = "确认密码至少6位";
                et_newPassword2.setError(newPassword2_hint);
                return false;
            } else if (!newPassword1.equals(newPassword2)) {
                newPassword2_hint = "两次密码不一致";
                et_newPassword2.setError(newPassword2_hint);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

}

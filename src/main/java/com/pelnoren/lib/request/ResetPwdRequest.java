/*
 * Password-reset request that picks a student or coach endpoint by appType and sends the mobile
 * number, verification code and an MD5-hashed new password.
 */
package com.pelnoren.lib.request;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.utils.Md5Util;

/**
 * 重置密码
 */

public class ResetPwdRequest extends SimpleRequest<BaseRespond> {

    public ResetPwdRequest(BaseActivity context, int appType) {
        super(context);
        setClz(BaseRespond.class);
        // Any appType other than 0 goes to the coach endpoint.
        if (appType == 0) {
            setUrl(UrlUtil.getInterfaceUrl("stuResetPwd.htm"));
        }else {
            setUrl(UrlUtil.getInterfaceUrl("coachResetPwd.htm"));
        }
    }

    public void setParams(String mobile, String veriCode, String password) {
        params.put("mobile", mobile);
        params.put("veriCode", veriCode);
        // Only the password is hashed; mobile and veriCode are sent as given.
        params.put("password", Md5Util.MD5(password));
    }
}

/*
 * Registers a student at stuRegister.htm, with the reply read as a plain BaseRespond that setClz
 * names explicitly.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.utils.Md5Util;

public class RegisterRequest extends SimpleRequest<BaseRespond> {

    public RegisterRequest(BaseActivity activity) {
        super(activity);
        setClz(BaseRespond.class);
        setUrl(UrlUtil.getInterfaceUrl("stuRegister.htm"));
    }

    public void setParams(String schoolId, String mobile, String veriCode, String password, String token) {
        params.put("schoolId", schoolId);
        params.put("mobile", mobile);
        params.put("veriCode", veriCode);
        // Only the output of Md5Util.MD5 goes into params, not the password as entered; terminal
        // is fixed to android here.
        params.put("password", Md5Util.MD5(password));
        params.put("token", token);
        params.put("terminal", "android");
    }
}

/*
 * Sends the student id, token and terminal to updateStudentToken.htm and reads a BaseRespond back.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.view.BaseActivity;

/**
 * Description:token更新
 */

public class UpdateTokenRequest extends SimpleRequest<BaseRespond> {

    public UpdateTokenRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("updateStudentToken.htm"));
    }

    public void setParams(String studentId, String token, String terminal) {
        params.put("studentId", studentId);
        params.put("token", token);
        // Here the caller chooses the terminal value, whereas RegisterRequest hard-codes android.
        params.put("terminal",terminal);
    }
}

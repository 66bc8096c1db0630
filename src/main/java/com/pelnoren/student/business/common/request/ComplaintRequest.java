/*
 * Sends a complaint to addComplaint.htm with the reply typed as StudentResult; setParams supplies
 * the student, the message text and the anonymity flag.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.StudentResult;
import com.lib.base.app.view.BaseActivity;

public class ComplaintRequest extends SimpleRequest<StudentResult> {

    public ComplaintRequest(BaseActivity context){
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("addComplaint.htm"));
    }

    public void setParams(String studentId,String message,boolean isAnon){
        params.put("studentId",studentId);
        params.put("message",message);
        // The boolean becomes "1" when true and "0" when false.
        params.put("anon", String.valueOf(isAnon ? 1 : 0));
    }
}

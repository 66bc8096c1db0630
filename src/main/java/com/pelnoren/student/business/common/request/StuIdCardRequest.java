/*
 * Asks stuIdCard.htm for a StuIdCardRespond about the current student, with setLoadingDialog
 * enabled. All setup happens in the constructor, which requires StudentAPP.getStudent() to be
 * non-null.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.respond.StuIdCardRespond;
import com.lib.base.app.view.BaseActivity;

public class StuIdCardRequest extends SimpleRequest<StuIdCardRespond> {
    public StuIdCardRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("stuIdCard.htm"));
        setLoadingDialog(true);
        params.put("studentId", StudentAPP.getStudent().getStudentId());
    }
}

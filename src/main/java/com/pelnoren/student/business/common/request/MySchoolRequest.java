/*
 * Requests the student's school as a MySchoolResponse from mySchool.htm, with
 * setLoadingDialog(true) set in the constructor.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.respond.MySchoolResponse;
import com.lib.base.app.view.BaseActivity;

public class MySchoolRequest extends SimpleRequest<MySchoolResponse> {
    public MySchoolRequest(BaseActivity context) {
        super(context);
        String url = UrlUtil.getInterfaceUrl("mySchool.htm");
        setUrl(url);
        setLoadingDialog(true);
    }
    public void setParams(String studentId){
        params.put("studentId", studentId);
        // A fixed value sent with every call, whatever the caller passes.
        params.put("type", "2");
    }
}

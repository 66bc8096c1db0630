/*
 * Sets up a CustomInfoResult request to the customInfo.htm path resolved by UrlUtil. The
 * constructor adds no parameters, and setParams adds only the student id.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.CustomInfoResult;
import com.lib.base.app.view.BaseActivity;

public class CustomInfoRequest extends SimpleRequest<CustomInfoResult> {

    public CustomInfoRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("customInfo.htm"));
    }

    public void setParams(String studentId) {
        params.put("studentId", studentId);
    }
}

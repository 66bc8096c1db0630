/*
 * Creates a CoachInfoResult request to coachInfo.htm through UrlUtil. A single studentId parameter
 * is added when setParams is called, and none in the constructor.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.CoachInfoResult;
import com.lib.base.app.view.BaseActivity;

public class CoachInfoRequest extends SimpleRequest<CoachInfoResult> {

    public CoachInfoRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("coachInfo.htm"));
    }

    public void setParams(String studentId) {
        params.put("studentId", studentId);
    }
}

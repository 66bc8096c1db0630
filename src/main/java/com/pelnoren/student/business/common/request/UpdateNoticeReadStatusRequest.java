/*
 * Posts a student id and notice id to updateNoticeReadStatus.htm, with the reply read as a plain
 * BaseRespond; both values come from setParams, none from the constructor.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.view.BaseActivity;

public class UpdateNoticeReadStatusRequest extends SimpleRequest<BaseRespond> {

    public UpdateNoticeReadStatusRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("updateNoticeReadStatus.htm"));
    }

    public void setParams(String studentId,String noticeId) {
        params.put("studentId", studentId);
        params.put("noticeId", noticeId);
    }
}

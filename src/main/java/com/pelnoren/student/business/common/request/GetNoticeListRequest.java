/*
 * Prepares a NoticeListResult request to notice.htm via UrlUtil. The student id is the only
 * parameter and is added by setParams, not by the constructor.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.NoticeListResult;
import com.lib.base.app.view.BaseActivity;

public class GetNoticeListRequest extends SimpleRequest<NoticeListResult> {

    public GetNoticeListRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("notice.htm"));
    }

    public void setParams(String studentId) {
        params.put("studentId", studentId);
    }
}

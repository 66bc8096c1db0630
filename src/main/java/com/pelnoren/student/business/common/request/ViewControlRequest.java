/*
 * Request for the viewConTrol.htm interface, parsed as a ViewInfoResult; callers supply the
 * student id through setParams, which writes into the params map inherited from SimpleRequest.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.ViewInfoResult;
import com.lib.base.app.view.BaseActivity;

public class ViewControlRequest extends SimpleRequest<ViewInfoResult>{
    public ViewControlRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("viewConTrol.htm"));
    }

    public void setParams(String studentId) {
        params.put("studentId",studentId);
    }
}

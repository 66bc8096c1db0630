/*
 * Builds a request to stuTrainCommentView.htm to read back the rating of one session, with a
 * loading dialog enabled. No studentId is added; only trainId identifies the session.
 */
package com.pelnoren.student.business.traincar.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.traincar.respond.StuTrainCommentViewRespond;
import com.lib.base.app.view.BaseActivity;

public class StuTrainCommentViewRequest extends SimpleRequest<StuTrainCommentViewRespond> {

    public StuTrainCommentViewRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("stuTrainCommentView.htm"));
        setLoadingDialog(true);
    }

    /**
     * Puts the session id. A later call overwrites it.
     */
    public void setParams(String trainId) {
        params.put("trainId", trainId);
    }
}

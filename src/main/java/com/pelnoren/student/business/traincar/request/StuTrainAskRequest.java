/*
 * Builds a request to stuTrainAsk.htm that either asks for or cancels a booked session, with a
 * loading dialog enabled and the reply parsed as BaseRespond. setParams supplies the session and
 * the choice.
 */
package com.pelnoren.student.business.traincar.request;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.lib.base.app.view.BaseActivity;

public class StuTrainAskRequest extends SimpleRequest<BaseRespond> {

    public StuTrainAskRequest(BaseActivity context) {
        super(context);
        setClz(BaseRespond.class);
        setUrl(UrlUtil.getInterfaceUrl("stuTrainAsk.htm"));
        setLoadingDialog(true);
        // 加上用户信息
        params.put("studentId", StudentAPP.getStudent().getStudentId());
    }

    /**
     * isTrain true sends "1" (ask) and false sends "0" (cancel). cancelReason is put exactly as
     * given, including when asking, so callers pass whatever the server expects in that case.
     */
    public void setParams(String trainId, boolean isTrain, String cancelReason) {
        params.put("trainId", trainId);
        // 1.询问
        // 0.取消
        params.put("isTrain", isTrain ? "1" : "0");
        // 取消原因
        params.put("cancelReason", cancelReason);
    }
}

/*
 * Builds a request to stuTrainDetail.htm for one session's training detail, typed as
 * StuTrainDetailRespond and creatable from a fragment or an activity. subInit supplies the
 * endpoint and studentId, and setParams adds the session.
 */
package com.pelnoren.student.business.traincar.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.traincar.respond.StuTrainDetailRespond;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.app.view.BaseFragment;

public class StuTrainDetailRequest extends SimpleRequest<StuTrainDetailRespond> {

    public StuTrainDetailRequest(BaseFragment fragment) {
        super(fragment);
    }

    public StuTrainDetailRequest(BaseActivity context) {
        super(context);
    }

    /**
     * Both constructors only call super, so this override is where either creation path gets its
     * URL and the signed-in student's id.
     */
    @Override
    protected void subInit() {
        setUrl(UrlUtil.getInterfaceUrl("stuTrainDetail.htm"));
        // 加上用户信息
        params.put("studentId", StudentAPP.getStudent().getStudentId());
    }

    /**
     * Adds trainId alongside studentId. Repeated calls replace the previous id.
     */
    public void setParams(String trainId) {
        params.put("trainId", trainId);
    }
}

/*
 * Builds a request to stuCheckInfo.htm for the current student's check-in information, typed as
 * StuCheckInfoRespond. It can be created from either a fragment or an activity.
 */
package com.pelnoren.student.business.traincar.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.traincar.respond.StuCheckInfoRespond;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.app.view.BaseFragment;

public class StuCheckInfoRequest extends SimpleRequest<StuCheckInfoRespond> {

    public StuCheckInfoRequest(BaseFragment fragment) {
        super(fragment);
    }

    public StuCheckInfoRequest(BaseActivity context) {
        super(context);
    }

    /**
     * Neither constructor sets anything itself, so this override is the only place where the URL
     * and studentId are supplied, whichever constructor was used.
     */
    @Override
    protected void subInit() {
        setUrl(UrlUtil.getInterfaceUrl("stuCheckInfo.htm"));
        // 加上用户信息
        params.put("studentId", StudentAPP.getStudent().getStudentId());
    }
}

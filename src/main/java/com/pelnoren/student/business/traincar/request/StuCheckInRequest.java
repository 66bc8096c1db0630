/*
 * Builds a check-in request to stuCheckIn.htm carrying the student id, the session id and the
 * device's current coordinates. The reply is parsed as a plain BaseRespond.
 */
package com.pelnoren.student.business.traincar.request;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.lib.base.app.view.BaseActivity;

public class StuCheckInRequest extends SimpleRequest<BaseRespond> {

    public StuCheckInRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("stuCheckIn.htm"));
        setClz(BaseRespond.class);
        // 加上用户信息
        params.put("studentId", StudentAPP.getStudent().getStudentId());
    }

    /**
     * Call this before sending. The coordinates are read from StudentAPP.getLocation() at call
     * time and turned into text by concatenating with "", so a longitude of 120.5 is sent as
     * "120.5". A second call overwrites all three values.
     */
    public void setParam(String trainId) {
        params.put("trainId", trainId);
        params.put("signinLongitude", "" + StudentAPP.getLocation().getLongitude());
        params.put("signinLatitude", "" + StudentAPP.getLocation().getLatitude());
    }
}

/*
 * Creates a ScheduleResult request to stuSchedule.htm via UrlUtil. setParams puts the student id,
 * and no parameter is set before it is called.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.ScheduleResult;
import com.lib.base.app.view.BaseActivity;

public class ScheduleRequest extends SimpleRequest<ScheduleResult> {

    public ScheduleRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("stuSchedule.htm"));
    }

    public void setParams(String studentId) {
        params.put("studentId", studentId);
    }
}

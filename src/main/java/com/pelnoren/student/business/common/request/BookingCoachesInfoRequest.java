/*
 * Builds a BookingCoachesBean request to the getCoachs.htm path from UrlUtil. The only parameter
 * is the student id added by setParams, and the constructor takes a BaseActivity like the other
 * requests here.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.BookingCoachesBean;
import com.lib.base.app.view.BaseActivity;

/**
 * Description:  获取预约驾培教练列表的请求类;
 */

public class BookingCoachesInfoRequest extends SimpleRequest<BookingCoachesBean> {
    public BookingCoachesInfoRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("getCoachs.htm"));
    }

    public void setParams(String studentId) {
        params.put("studentId", studentId);
    }
}

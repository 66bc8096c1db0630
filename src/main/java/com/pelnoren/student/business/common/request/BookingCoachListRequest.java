/*
 * Prepares a BookingCoachListInfo request against stuBookingList.htm, with all parameters coming
 * from setParams.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.BookingCoachListInfo;
import com.lib.base.app.view.BaseActivity;

/**
 * Description: 获取驾培信息列表的数据请求类;
 */
public class BookingCoachListRequest extends SimpleRequest<BookingCoachListInfo> {
    public BookingCoachListRequest(BaseActivity activity) {
        super(activity);
        setUrl(UrlUtil.getInterfaceUrl("stuBookingList.htm"));
    }

    /**
     * Uses the same keys as the detail request except day, so the query is scoped by year and
     * month, plus student, coach and subject.
     */
    public void setParams( String studentId,String coachId,String year, String month,String subject) {
        params.put("studentId", studentId);
        params.put("coachId", coachId);
        params.put("year", year);
        params.put("month", month);
        params.put("subject", subject);
    }
}

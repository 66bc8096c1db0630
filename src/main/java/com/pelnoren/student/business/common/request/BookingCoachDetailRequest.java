/*
 * Prepares a BookingCoachDetailInfo request against coCoachBookingInfo.htm; setParams supplies
 * every parameter.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.BookingCoachDetailInfo;
import com.lib.base.app.view.BaseActivity;

/**
 * Description:  预约驾培信息详情请求类;
 */

public class BookingCoachDetailRequest extends SimpleRequest<BookingCoachDetailInfo>{
    public BookingCoachDetailRequest(BaseActivity activity) {
        super(activity);
        setUrl(UrlUtil.getInterfaceUrl("coCoachBookingInfo.htm"));
    }

    /**
     * Each argument is put as text under its own key, with the date split into separate year,
     * month and day values; the method does no checking or formatting.
     */
    public void setParams( String studentId,String coachId,String year, String month,String day,String subject) {
        params.put("studentId", studentId);
        params.put("coachId", coachId);
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        params.put("subject", subject);

    }
}

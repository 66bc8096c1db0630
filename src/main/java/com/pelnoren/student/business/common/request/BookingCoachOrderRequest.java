/*
 * Submits a booking to updateBookingInfo.htm and types the reply as BookingCoachSuccessRespond
 * from the traincar package; no parameter is set until setParams runs.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.traincar.respond.BookingCoachSuccessRespond;
import com.lib.base.app.view.BaseActivity;

/**
 * Description: 预约驾培请求类;
 */

public class BookingCoachOrderRequest extends SimpleRequest<BookingCoachSuccessRespond>{
    public BookingCoachOrderRequest(BaseActivity activity) {
        super(activity);
        setUrl(UrlUtil.getInterfaceUrl("updateBookingInfo.htm"));
    }

    /**
     * Uses the detail request's six keys and adds timeQuantum and period; all eight strings are
     * stored as given, with no validation.
     */
    public void setParams(String studentId,String coachId,String year, String month,String day,String subject,String timeQuantum,String period) {
        params.put("studentId", studentId);
        params.put("coachId", coachId);
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        params.put("subject", subject);
        params.put("timeQuantum", timeQuantum);
        params.put("period", period);
    }

}

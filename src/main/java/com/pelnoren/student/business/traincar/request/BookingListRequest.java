/*
 * Builds a request to bookingList.htm for the current student's bookings, with the reply typed as
 * BookingListRespond.
 */
package com.pelnoren.student.business.traincar.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.lib.base.app.view.BaseActivity;

public class BookingListRequest extends SimpleRequest<BookingListRespond> {

    public BookingListRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("bookingList.htm"));
        // 加上用户信息
        params.put("studentId", StudentAPP.getStudent().getStudentId());
    }

}

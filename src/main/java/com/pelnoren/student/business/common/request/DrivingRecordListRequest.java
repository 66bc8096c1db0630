/*
 * Requests the full bookingList.htm list for the student held by StudentAPP, typed as
 * BookingListRespond.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.lib.base.app.view.BaseActivity;

public class DrivingRecordListRequest extends SimpleRequest<BookingListRespond> {

    public DrivingRecordListRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("bookingList.htm"));
        // Evaluated once here, so getStudent() must not be null at construction.
        params.put("studentId", StudentAPP.getStudent().getStudentId());
    }
}

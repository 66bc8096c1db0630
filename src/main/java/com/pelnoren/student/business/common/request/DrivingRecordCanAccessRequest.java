/*
 * Queries bookingList.htm for the current student with the reply typed as BookingListRespond; the
 * id is read from StudentAPP.getStudent() once, at construction.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.lib.base.app.view.BaseActivity;

public class DrivingRecordCanAccessRequest extends SimpleRequest<BookingListRespond> {

    public DrivingRecordCanAccessRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("bookingList.htm"));
        params.put("studentId", StudentAPP.getStudent().getStudentId());
        // This flag is the only difference from DrivingRecordListRequest, which hits the same path
        // with studentId alone.
        params.put("isSearchCanComment", "1");//是否查询可以评论数据
    }
}

/*
 * Response wrapper carrying the list of Notice entries; it is null until filled in.
 */
package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.util.List;

public class NoticeListResult extends BaseRespond {

    private List<Notice> noticeList;

    public List<Notice> getNoticeList() {
        return noticeList;
    }
}

/*
 * Wraps a response list of BookingCoachDetailInfo entries; the getter returns an empty list until
 * the setter replaces it.
 */
package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.util.ArrayList;
import java.util.List;

public class BookingCoachInfoResult extends BaseRespond {
    private List<BookingCoachDetailInfo> bookingList = new ArrayList<>();

    public List<BookingCoachDetailInfo> getBookingCoachInfos() {
        return bookingList;
    }

    public void setBookingCoachInfos(List<BookingCoachDetailInfo> bookingCoachDetailInfos) {
        bookingList = bookingCoachDetailInfos;
    }
}

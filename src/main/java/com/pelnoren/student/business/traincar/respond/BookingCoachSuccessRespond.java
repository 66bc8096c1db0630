/*
 * Booking success answer; canBookTimes holds the bookings left.
 */
package com.pelnoren.student.business.traincar.respond;

import com.pelnoren.lib.model.respond.BaseRespond;

/**
 * 预约成功, 带回剩余可预约次数
 */
public class BookingCoachSuccessRespond extends BaseRespond {
    public int canBookTimes;
}

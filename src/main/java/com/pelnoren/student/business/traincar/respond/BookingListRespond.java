/*
 * Answer listing the student's bookings, plus a flag saying whether a check-in is already running.
 */
package com.pelnoren.student.business.traincar.respond;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;

import java.util.ArrayList;

/**
 * 学员的预约(练车记录)列表
 */
public class BookingListRespond extends BaseRespond {
    public ArrayList<BookingCoachBean> bookingCoachList;
    /**
     * An int here, unlike the string switches elsewhere; 0 when absent.
     */
    public int isCheckIn;//1: 已有签到中的练车
}

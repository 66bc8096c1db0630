/*
 * Response wrapper holding exam-progress entries as an ArrayList of Schedule; it is null until
 * filled in.
 */
package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.util.ArrayList;

public class ScheduleResult extends BaseRespond {

    private ArrayList<Schedule> scheduleList;

    public ArrayList<Schedule> getScheduleList() {
        return scheduleList;
    }
}

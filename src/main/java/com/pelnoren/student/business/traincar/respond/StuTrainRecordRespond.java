/*
 * Answer listing the stop, start and other actions recorded during a practice.
 */
package com.pelnoren.student.business.traincar.respond;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.student.business.traincar.bean.TrainRecordBean;

import java.util.ArrayList;

/**
 * 练车中的动作记录, 按时间先后
 */
public class StuTrainRecordRespond extends BaseRespond {
    /**
     * Null when the server sent no list; callers check before iterating.
     */
    public ArrayList<TrainRecordBean> trainRecordList;
}

/*
 * One stretch of actual practice driving, with times and duration as strings.
 */
package com.pelnoren.student.business.traincar.bean;

/**
 * 一段实际练车: 开始、结束时间和时长
 */
public class TrainActionBean {
    public String startTime;
    public String endTime;
    public String totalTime;
}

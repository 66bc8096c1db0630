/*
 * One exam-progress entry with name, time, type and status, all kept as strings. The code ranges
 * are given beside each field.
 */
package com.pelnoren.student.business.common.model;

/**
 * 一项考试进度
 */
public class Schedule {

    private String schName;
    private String schTime;
    private String schType;//考试类型 1~7
    private String schStatus;//考试状态 0~5

    public String getSchName() {
        return schName;
    }

    public String getSchTime() {
        return schTime;
    }

    public String getSchType() {
        return schType;
    }

    public String getSchStatus() {
        return schStatus;
    }
}

/*
 * One payment record with amount, note and date held as strings. payStatus 1 means paid, and any
 * other value means still due.
 */
package com.pelnoren.student.business.common.model;

/**
 * 一笔缴费记录
 */
public class Payment {

    private String money;
    private String note;
    private String payDate;
    private int payStatus;//1:已缴费 其他:待缴费

    public String getMoney() {
        return money;
    }

    public String getNote() {
        return note;
    }

    public String getPayDate() {
        return payDate;
    }

    public int getPayStatus() {
        return payStatus;
    }
}

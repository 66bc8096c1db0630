/*
 * Coach reference holding only an id and an avatar URL, both read through getters.
 */
package com.pelnoren.student.business.common.model;

/**
 * 学员的教练
 */
public class Coach {

    private String coachId;
    private String headImg;//头像

    public String getCoachId() {
        return coachId;
    }

    public String getHeadImg() {
        return headImg;
    }
}

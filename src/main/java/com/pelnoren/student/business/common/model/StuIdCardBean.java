/*
 * Holds what a student ID card shows, received inside StuIdCardRespond. Every value, dates
 * included, is kept as a plain string.
 */
package com.pelnoren.student.business.common.model;

/**
 * 学员证
 */
public class StuIdCardBean {

    public String companyName;//驾校名称
    public String companyIcon;//驾校图标
    public String mainPic;//学员头像
    public String stuName;
    public String stuStatusName;//学习阶段
    public String stuSignTime;//报名日期
    public String examDateAccept;//受理日期
    public String className;
    public String subClassName;
}

/*
 * Holds the server's on/off switch for each optional screen feature. The values are raw strings
 * with no setters, so the app only reads them. A switch the server left out stays null.
 */
package com.pelnoren.student.business.common.model;

/**
 * 功能显示控制: 各开关为 "1" 时显示对应功能
 */
public class ViewInfo {

    private String isOpenbanner;
    private String isOpenExamOne;
    private String isOpenCivilization;
    private String isOpenEnterprise;
    private String isOpenStudentCard;
    private String isOpenExamCourse;
    private String isOpenCoachInfo;
    private String isOpenComplaint;

    public String getIsOpenbanner() {
        return isOpenbanner;
    }

    public String getIsOpenExamOne() {
        return isOpenExamOne;
    }

    public String getIsOpenCivilization() {
        return isOpenCivilization;
    }

    public String getIsOpenEnterprise() {
        return isOpenEnterprise;
    }

    public String getIsOpenStudentCard() {
        return isOpenStudentCard;
    }

    public String getIsOpenExamCourse() {
        return isOpenExamCourse;
    }

    public String getIsOpenCoachInfo() {
        return isOpenCoachInfo;
    }

    public String getIsOpenComplaint() {
        return isOpenComplaint;
    }
}

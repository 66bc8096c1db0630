package com.pelnoren.student.business.common.model;

/**
 * 学员学时信息
 */
public class StudyTimeBean {

    public String car_type;//车型
    public String join_data;//入学日期
    public String study_status;//学习状态
    public String frist_study;//第一部分学时
    public String second_study;//第二部分学时
    public String thrid_study;//第三部分学时
}

package com.pelnoren.student.business.common.model;

/**
 * 教练取消预约的推送内容
 */
public class CoachCancelBookPush {

    public String cancelPerson;// 撤销人
    public String cancelReason;// 取消原因
    public String bookNote;// 预约备注
    public String bookTimePoint;// 预约时间段
    public String week;// 星期几, 数字
    public String headImg;// 教练头像
    public String coachStar;// 教练星级
    public String trainDate;// 培训日期
}

/*
 * Adapts a BookingCoachBean into display values for one training record. The constructor copies
 * the image, name and class fields, builds a formatted booking time, and parses the status text
 * into one of the eight status codes, which getTrainCarStatus turns into a Chinese label.
 * Instances come only from the static from method, and each keeps its source bean.
 */
package com.pelnoren.student.business.traincar.bean;

import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.StrUtil;

public class DrivingRecordVO {
    //    (1 询问状态 2 已取消 3 等练车 4 可签到 5 等评价 6 可评价 7 已评价 8 训练中)
    // 1.询问练车
    public final static int DRIVING_ASK = 1;
    // 2.已取消
    public final static int HAS_CANCEL = 2;
    // 3.等待练车
    public final static int WAITING_DRIVING = 3;
    // 4.可签到
    public final static int CAN_SIGN_IN = 4;
    // 5.等待评价
    public final static int WAIT_ASSESS = 5;
    // 6.可评价
    public final static int CAN_ASSESS = 6;
    // 7.已评价
    public final static int HAS_ASSESS = 7;
    // 8.训练中
    public final static int TRAINING_CAR = 8;

    /**
     * The bean this record was built from, kept so that getBookTimeStr and callers can still reach
     * fields that are not copied, such as trainId.
     */
    public BookingCoachBean bookingCoachBean;

    public String coachHead;
    public String coachName;
    public String recordTime1;
    public String recordTime2;
    public int recordStatus;
    public String bookNote;
    public String addTime;
    public String className;
    public String subClassName;
    public String subjectName;

    /**
     * A null argument throws NullPointerException at the first field read.
     */
    private DrivingRecordVO(BookingCoachBean bookingCoachBean) {
        this.bookingCoachBean = bookingCoachBean;
        this.coachHead = bookingCoachBean.headImg;
        this.coachName = bookingCoachBean.coachName;
        // This line must stay after the bookingCoachBean assignment, because getBookTimeStr reads
        // that field and returns an empty string while it is still null.
        this.recordTime1 = getBookTimeStr();
        this.recordTime2 = bookingCoachBean.addTime;
        // When CheckUtils.isAvailable rejects the status, it falls back to DRIVING_ASK (1).
        // Otherwise the text is parsed as is, so "4" becomes CAN_SIGN_IN, and non-numeric text
        // makes parseInt throw NumberFormatException.
        this.recordStatus = CheckUtils.isAvailable(bookingCoachBean.status) ? Integer.parseInt(bookingCoachBean.status) : DRIVING_ASK;
        this.bookNote = bookingCoachBean.bookNote;

        this.addTime = bookingCoachBean.addTime;
        this.className = bookingCoachBean.className;
        this.subClassName = bookingCoachBean.subClassName;
        this.subjectName = bookingCoachBean.subjectName;
    }

    public static DrivingRecordVO from(BookingCoachBean bookingCoachBean) {
        return new DrivingRecordVO(bookingCoachBean);
    }

    public String getTrainCarStatus() {
        String trainCarStatus = "";
        // Any code outside 1 to 8 falls to the default branch and yields an empty label.
        switch (recordStatus) {
            case DRIVING_ASK:
                trainCarStatus = "询问练车";
                break;
            case HAS_CANCEL:
                trainCarStatus = "已取消";
                break;
            case WAITING_DRIVING:
                trainCarStatus = "等练车";
                break;
            case CAN_SIGN_IN:
                trainCarStatus = "可签到";
                break;
            case WAIT_ASSESS:
                trainCarStatus = "等评价";
                break;
            case CAN_ASSESS:
                trainCarStatus = "可评价";
                break;
            case HAS_ASSESS:
                trainCarStatus = "已评价";
                break;
            case TRAINING_CAR:
                trainCarStatus = "在练车";
                break;
            default:
                break;
        }
        return trainCarStatus;
    }

    // 获取预约时间
    public String getBookTimeStr() {
        // Returns "" when there is no source bean. Otherwise bookTime must be non-null and at
        // least five characters long. substring(5) drops the leading year and separator, so text
        // shaped like yyyy-MM-dd becomes MM-dd, and the week and time point follow it, separated
        // by spaces.
        String preTime = "";
        if (bookingCoachBean != null) {
            String timePoint = StrUtil.getTimePoint(bookingCoachBean.bookTimePoint);
            // 日期去掉年份, 再拼上星期和时间节点
            preTime = String.format("%s %s %s", bookingCoachBean.bookTime.substring(5), bookingCoachBean.week, timePoint);
        }
        return preTime;
    }
}

/*
 * Holds the check-in details of one booked training session and passes them between components as
 * a Parcelable. It is filled either by BookingCoachBean.toStuCheckInfoBean or field by field after
 * the no-arg constructor. writeToParcel and the Parcel constructor move the 16 string fields in
 * one shared positional order, so both must change together.
 */
package com.pelnoren.student.business.traincar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StuCheckInfoBean implements Parcelable {
    public String coachId;
    public String coachName;
    public String mainPic;//主图
    public String headImg;//头像
    public String mobile;
    public String coachSart;
    public String bookTime;// 预约日期
    public String bookTimePoint;// 预约时间节点
    public String week;
    public String period;// 上午下午
    public String status;
    public String trainId;
    /**
     * Kept as text. toStuCheckInfoBean fills it with String.valueOf of an int, so a status of 1
     * arrives as "1".
     */
    public String signStatus;
    public String bookNote;// 建议训练内容
    public String subClassName;
    public String subjectName;

    /**
     * Leaves every field null. When the bean comes from toStuCheckInfoBean, period, status and
     * subjectName are still null.
     */
    public StuCheckInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the Parcel constructor must read the fields in this
        // exact sequence.
        dest.writeString(this.coachId);
        dest.writeString(this.coachName);
        dest.writeString(this.mainPic);
        dest.writeString(this.headImg);
        dest.writeString(this.mobile);
        dest.writeString(this.coachSart);
        dest.writeString(this.bookTime);
        dest.writeString(this.bookTimePoint);
        dest.writeString(this.week);
        dest.writeString(this.period);
        dest.writeString(this.status);
        dest.writeString(this.trainId);
        dest.writeString(this.signStatus);
        dest.writeString(this.bookNote);
        dest.writeString(this.subClassName);
        dest.writeString(this.subjectName);
    }

    /**
     * Reads the fields in writeToParcel's order. A null written for a field reads back as null.
     */
    protected StuCheckInfoBean(Parcel in) {
        this.coachId = in.readString();
        this.coachName = in.readString();
        this.mainPic = in.readString();
        this.headImg = in.readString();
        this.mobile = in.readString();
        this.coachSart = in.readString();
        this.bookTime = in.readString();
        this.bookTimePoint = in.readString();
        this.week = in.readString();
        this.period = in.readString();
        this.status = in.readString();
        this.trainId = in.readString();
        this.signStatus = in.readString();
        this.bookNote = in.readString();
        this.subClassName = in.readString();
        this.subjectName = in.readString();
    }

    /**
     * Parcelable requires this field. It rebuilds beans through the protected constructor and
     * makes typed arrays for parcelled lists.
     */
    public static final Parcelable.Creator<StuCheckInfoBean> CREATOR = new Parcelable.Creator<StuCheckInfoBean>() {
        @Override
        public StuCheckInfoBean createFromParcel(Parcel source) {
            return new StuCheckInfoBean(source);
        }

        @Override
        public StuCheckInfoBean[] newArray(int size) {
            return new StuCheckInfoBean[size];
        }
    };
}

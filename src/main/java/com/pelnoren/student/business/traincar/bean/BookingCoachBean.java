/*
 * Holds one coach booking and passes it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the same 22 string fields in one shared order, because Parcel
 * reads are positional: a field added, removed or moved in one must change the same way in the
 * other, or every later field is read into the wrong slot. toStuCheckInfoBean copies a subset of
 * these fields into a StuCheckInfoBean.
 */
package com.pelnoren.student.business.traincar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约教练bean
 */
public class BookingCoachBean implements Parcelable {
    public String aesCoachId;
    public String coachId;
    public String trainId;
    public String coachName;
    public String mainPic;//主图
    public String headImg;//头像
    public String mobile;
    public String coachSart;
    public String bookTime;// 预约日期
    public String bookTimePoint;// 预约时间节点
    public String addTime;// 预约时间
    public String week;
    public String period;// 上午下午
    public String status;
    public String effTime;// 逾期时生效时间
    public String effNote;// 逾期提示
    public String bookNote;// 建议训练内容
    public String cancelPerson;
    public String cancelReason;
    public String className;
    public String subClassName;
    public String subjectName;

    //转成   StuCheckInfoBean
    public StuCheckInfoBean toStuCheckInfoBean(int signStatus) {
        StuCheckInfoBean stuCheckInfoBean = new StuCheckInfoBean();
        stuCheckInfoBean.coachId = this.coachId;
        stuCheckInfoBean.coachName = this.coachName;
        stuCheckInfoBean.mainPic = this.mainPic;
        stuCheckInfoBean.headImg = this.headImg;
        stuCheckInfoBean.mobile = this.mobile;
        stuCheckInfoBean.coachSart = this.coachSart;
        stuCheckInfoBean.bookTime = this.bookTime;
        stuCheckInfoBean.bookTimePoint = this.bookTimePoint;
        stuCheckInfoBean.trainId = this.trainId;
        stuCheckInfoBean.week = this.week;
        // The int is stored as its decimal text, so a signStatus of 4 becomes "4".
        stuCheckInfoBean.signStatus = String.valueOf(signStatus);
        stuCheckInfoBean.bookNote = this.bookNote;
        stuCheckInfoBean.subClassName = this.subClassName;
        return stuCheckInfoBean;
    }


    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout of the parcel, and the Parcel constructor reads fields
        // back in exactly this order.
        dest.writeString(this.aesCoachId);
        dest.writeString(this.coachId);
        dest.writeString(this.trainId);
        dest.writeString(this.coachName);
        dest.writeString(this.mainPic);
        dest.writeString(this.headImg);
        dest.writeString(this.mobile);
        dest.writeString(this.coachSart);
        dest.writeString(this.bookTime);
        dest.writeString(this.bookTimePoint);
        dest.writeString(this.addTime);
        dest.writeString(this.week);
        dest.writeString(this.period);
        dest.writeString(this.status);
        dest.writeString(this.effTime);
        dest.writeString(this.effNote);
        dest.writeString(this.bookNote);
        dest.writeString(this.cancelPerson);
        dest.writeString(this.cancelReason);
        dest.writeString(this.className);
        dest.writeString(this.subClassName);
        dest.writeString(this.subjectName);
    }

    /**
     * Leaves every field null, for code that fills the public fields directly.
     */
    public BookingCoachBean() {
    }

    /**
     * Mirrors writeToParcel one read per field. A field written as null reads back as null, so
     * unset fields survive the round trip unchanged.
     */
    protected BookingCoachBean(Parcel in) {
        this.aesCoachId = in.readString();
        this.coachId = in.readString();
        this.trainId = in.readString();
        this.coachName = in.readString();
        this.mainPic = in.readString();
        this.headImg = in.readString();
        this.mobile = in.readString();
        this.coachSart = in.readString();
        this.bookTime = in.readString();
        this.bookTimePoint = in.readString();
        this.addTime = in.readString();
        this.week = in.readString();
        this.period = in.readString();
        this.status = in.readString();
        this.effTime = in.readString();
        this.effNote = in.readString();
        this.bookNote = in.readString();
        this.cancelPerson = in.readString();
        this.cancelReason = in.readString();
        this.className = in.readString();
        this.subClassName = in.readString();
        this.subjectName = in.readString();
    }

    /**
     * Parcelable requires this field. createFromParcel rebuilds a bean through the protected
     * constructor, and newArray makes typed arrays.
     */
    public static final Parcelable.Creator<BookingCoachBean> CREATOR = new Parcelable.Creator<BookingCoachBean>() {
        @Override
        public BookingCoachBean createFromParcel(Parcel source) {
            return new BookingCoachBean(source);
        }

        @Override
        public BookingCoachBean[] newArray(int size) {
            return new BookingCoachBean[size];
        }
    };
}

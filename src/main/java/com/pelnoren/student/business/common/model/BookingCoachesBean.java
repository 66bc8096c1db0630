/*
 * Carries booking settings for a class, with its coach list, between Android components via
 * Parcel. writeToParcel writes seven scalar fields and then the list, and the protected
 * constructor reads them back in the same sequence. CREATOR exposes that constructor to the
 * framework.
 */
package com.pelnoren.student.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingCoachesBean extends BaseRespond implements Parcelable {

    public int bookStatus;
    public int stageOpenType;
    public String openBookSubject;
    public int bookDayAdvance;
    public int coachNum;
    public String className;
    public String subClassName;

    /**
     * Written with writeList, so each CoachInfosBean is written as Serializable; readArrayList
     * rebuilds the list using that class's loader.
     */
    public ArrayList<CoachInfosBean> coachList;

    /**
     * The read order must match writeToParcel, not the field order: coachNum comes after the two
     * name strings, and the coach list last.
     */
    protected BookingCoachesBean(Parcel in) {
        bookStatus = in.readInt();
        stageOpenType = in.readInt();
        openBookSubject = in.readString();
        bookDayAdvance = in.readInt();
        className = in.readString();
        subClassName = in.readString();
        coachNum = in.readInt();
        coachList = in.readArrayList(CoachInfosBean.class.getClassLoader());
    }

    /**
     * Must stay Serializable for the coachList parcel path; every field is a String except star,
     * which is a float.
     */
    public static class CoachInfosBean implements Serializable {
        public String coachId;
        public String name;
        public String headImg;
        public String mobile;
        public float star;
        public String isChiefCoach;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor, or every later value is read wrongly.
        dest.writeInt(bookStatus);
        dest.writeInt(stageOpenType);
        dest.writeString(openBookSubject);
        dest.writeInt(bookDayAdvance);
        dest.writeString(className);
        dest.writeString(subClassName);
        dest.writeInt(coachNum);
        dest.writeList(coachList);
    }
    public static final Creator<BookingCoachesBean> CREATOR = new Creator<BookingCoachesBean>() {
        @Override
        public BookingCoachesBean createFromParcel(Parcel in) {
            return new BookingCoachesBean(in);
        }

        @Override
        public BookingCoachesBean[] newArray(int size) {
            return new BookingCoachesBean[size];
        }
    };
}

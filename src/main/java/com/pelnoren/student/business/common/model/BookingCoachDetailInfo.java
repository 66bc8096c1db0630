/*
 * Holds one coach's booking limits and slot list and carries them across Android parcels.
 * writeToParcel and the private Parcel constructor must stay in step. CREATOR is how the framework
 * reaches that constructor.
 */
package com.pelnoren.student.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.io.Serializable;
import java.util.List;

public class BookingCoachDetailInfo extends BaseRespond implements Parcelable {
    public int maxBookTimes;
    public int remainBookTimes;
    public String bookTimeLength;
    /**
     * Written with writeList, so each BookingListBean goes through the parcel's Serializable path;
     * that is why the nested class implements Serializable.
     */
    public List<BookingListBean> bookingList;

    /**
     * Reads must keep the exact order and types used by writeToParcel: int, int, string, list.
     */
    private BookingCoachDetailInfo(Parcel in) {
        maxBookTimes = in.readInt();
        remainBookTimes = in.readInt();
        bookTimeLength = in.readString();
        bookingList = in.readArrayList(BookingListBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxBookTimes);
        dest.writeInt(remainBookTimes);
        dest.writeString(bookTimeLength);
        dest.writeList(bookingList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookingCoachDetailInfo> CREATOR = new Creator<BookingCoachDetailInfo>() {
        @Override
        public BookingCoachDetailInfo createFromParcel(Parcel in) {
            return new BookingCoachDetailInfo(in);
        }

        @Override
        public BookingCoachDetailInfo[] newArray(int size) {
            return new BookingCoachDetailInfo[size];
        }
    };


    /**
     * One slot with four plain int fields, written whole by Java serialization inside the parcel.
     */
    public static class BookingListBean implements Serializable {
        public int bookedPerson;
        public int bookStatus;
        public int bookTime;
        public int hasBooked;
    }
}

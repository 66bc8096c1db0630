/*
 * Response model holding a student's booking calendar: a list of StuBookingListBean days with
 * year, month, day and week strings and morning, noon and night int values. The list is reached
 * only through its getter and setter.
 */
package com.pelnoren.student.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.util.List;

public class BookingCoachListInfo extends BaseRespond implements Parcelable {
    private List<StuBookingListBean> stuBookingList;

    public List<StuBookingListBean> getStuBookingList() {
        return stuBookingList;
    }

    public void setStuBookingList(List<StuBookingListBean> stuBookingList) {
        this.stuBookingList = stuBookingList;
    }

    protected BookingCoachListInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<BookingCoachListInfo> CREATOR = new Creator<BookingCoachListInfo>() {
        @Override
        public BookingCoachListInfo createFromParcel(Parcel in) {
            return new BookingCoachListInfo(in);
        }

        @Override
        public BookingCoachListInfo[] newArray(int size) {
            return new BookingCoachListInfo[size];
        }
    };

    /**
     * Plain public fields with no behaviour; unlike the nested beans of the other booking models,
     * this one is neither Serializable nor Parcelable.
     */
    public static class StuBookingListBean {
        public String month;
        public String year;
        public int night;
        public int noon;
        public String week;
        public int morning;
        public String day;
    }
}

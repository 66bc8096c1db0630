/*
 * Response listing selectable driving schools: dataResult holds one DataResultBean per school.
 * Each bean is Parcelable so a chosen school can travel in an Intent. The bean's writeToParcel and
 * Parcel constructor use the same field order, with schoolId first as an int followed by the four
 * strings.
 */
package com.pelnoren.student.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.util.List;

/**
 * 可选驾校列表
 */
public class SchoolListBean extends BaseRespond {

    /**
     * Null until the response fills it.
     */
    private List<DataResultBean> dataResult;

    public List<DataResultBean> getDataResult() {
        return dataResult;
    }

    /**
     * 一所驾校, 选中后放进 Intent 交给注册页
     */
    public static class DataResultBean implements Parcelable {

        private int schoolId;
        private String schoolName;
        private String shortName;
        private String address;
        private String position;//距离

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getAddress() {
            return address;
        }

        public String getPosition() {
            return position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes schoolId, schoolName, shortName, address and position in that order. The
            // Parcel constructor below must read them back in exactly this order, or the values
            // come back shifted into the wrong fields.
            dest.writeInt(this.schoolId);
            dest.writeString(this.schoolName);
            dest.writeString(this.shortName);
            dest.writeString(this.address);
            dest.writeString(this.position);
        }

        protected DataResultBean(Parcel in) {
            this.schoolId = in.readInt();
            this.schoolName = in.readString();
            this.shortName = in.readString();
            this.address = in.readString();
            this.position = in.readString();
        }

        /**
         * Parcel and Intent use CREATOR to rebuild the bean. newArray supports reading arrays of
         * beans.
         */
        public static final Parcelable.Creator<DataResultBean> CREATOR = new Parcelable.Creator<DataResultBean>() {
            @Override
            public DataResultBean createFromParcel(Parcel source) {
                return new DataResultBean(source);
            }

            @Override
            public DataResultBean[] newArray(int size) {
                return new DataResultBean[size];
            }
        };
    }
}

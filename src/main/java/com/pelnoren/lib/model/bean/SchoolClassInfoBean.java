/*
 * One class type, with id and name, that can travel through a Parcel, for example inside Intent
 * extras. CREATOR is the static field Android looks up to rebuild instances, through the Parcel
 * constructor.
 */
package com.pelnoren.lib.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 驾校的一个班型(课程)
 */
public class SchoolClassInfoBean implements Parcelable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    /**
     * Must read in the order writeToParcel writes, id as a long and then name, or the values come
     * back shifted.
     */
    protected SchoolClassInfoBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<SchoolClassInfoBean> CREATOR = new Parcelable.Creator<SchoolClassInfoBean>() {
        @Override
        public SchoolClassInfoBean createFromParcel(Parcel source) {
            return new SchoolClassInfoBean(source);
        }

        @Override
        public SchoolClassInfoBean[] newArray(int size) {
            return new SchoolClassInfoBean[size];
        }
    };
}

/*
 * Parcelable response that holds a list of SchoolClassInfoBean so it can be passed between Android
 * components. writeToParcel writes only dataResult as a typed list, and the Parcel constructor
 * rebuilds it with SchoolClassInfoBean.CREATOR. Fields inherited from BaseRespond are not written,
 * so they come back at their defaults.
 */
package com.pelnoren.lib.model.respond;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnoren.lib.model.bean.SchoolClassInfoBean;

import java.util.ArrayList;

public class SchoolClassInfoRespond extends BaseRespond implements Parcelable {

    public ArrayList<SchoolClassInfoBean> dataResult;


    protected SchoolClassInfoRespond(Parcel in) {
        dataResult = in.createTypedArrayList(SchoolClassInfoBean.CREATOR);
    }

    public static final Creator<SchoolClassInfoRespond> CREATOR = new Creator<SchoolClassInfoRespond>() {
        @Override
        public SchoolClassInfoRespond createFromParcel(Parcel in) {
            return new SchoolClassInfoRespond(in);
        }

        @Override
        public SchoolClassInfoRespond[] newArray(int size) {
            return new SchoolClassInfoRespond[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList turns back into null, so an
        // unset list stays null after the round trip.
        dest.writeTypedList(dataResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}

/*
 * Carries the data for sharing a coach home page (title, description, custom icon string, integer
 * icon value, URL and coach id string) and lets Android move it between components as a
 * Parcelable. Callers fill it through the setters. writeToParcel flattens the six fields in a
 * fixed order, and CREATOR rebuilds a copy through the Parcel constructor, which reads them back
 * in that same order.
 */
package com.pelnoren.student.business.common.model.shareBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareCoachHomePageBean implements Parcelable {
    private String shareTitle;
    private String shareDescription;
    private String shareCostumIcon;
    private int shareIconIds;
    private String shareUrl;
    private String coachIdstr;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareCostumIcon() {
        return shareCostumIcon;
    }

    public void setShareCostumIcon(String shareCostumIcon) {
        this.shareCostumIcon = shareCostumIcon;
    }

    public int getShareIconIds() {
        return shareIconIds;
    }

    public void setShareIconIds(int shareIconIds) {
        this.shareIconIds = shareIconIds;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCoachIdstr() {
        return coachIdstr;
    }

    public void setCoachIdstr(String coachIdstr) {
        this.coachIdstr = coachIdstr;
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes here is the parcel format and must mirror the Parcel constructor
        // field for field; swapping two string writes would silently swap their values on the
        // other side.
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDescription);
        dest.writeString(this.shareCostumIcon);
        dest.writeInt(this.shareIconIds);
        dest.writeString(this.shareUrl);
        dest.writeString(this.coachIdstr);
    }

    /**
     * Used to build the bean through setters; strings left unset stay null and shareIconIds stays
     * 0.
     */
    public ShareCoachHomePageBean() {
    }

    protected ShareCoachHomePageBean(Parcel in) {
        this.shareTitle = in.readString();
        this.shareDescription = in.readString();
        this.shareCostumIcon = in.readString();
        this.shareIconIds = in.readInt();
        this.shareUrl = in.readString();
        this.coachIdstr = in.readString();
    }

    public static final Parcelable.Creator<ShareCoachHomePageBean> CREATOR = new Parcelable.Creator<ShareCoachHomePageBean>() {
        @Override
        public ShareCoachHomePageBean createFromParcel(Parcel source) {
            return new ShareCoachHomePageBean(source);
        }

        @Override
        public ShareCoachHomePageBean[] newArray(int size) {
            return new ShareCoachHomePageBean[size];
        }
    };
}

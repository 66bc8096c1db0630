/*
 * Bundles the share data for a school: title, description, custom icon string, integer icon value,
 * share URL and school id. Values are set one by one through setters. writeToParcel then
 * serializes them in declaration order so the object can pass through Android parcels, and CREATOR
 * turns a parcel back into an instance through the protected constructor, which must read in the
 * same order.
 */
package com.pelnoren.student.business.common.model.shareBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareSchoolBean implements Parcelable {
    private String shareTitle;
    private String shareDescription;
    private String shareCostumIcon;
    private int shareIconIds;
    private String shareUrl;
    private String schoolId;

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

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public int describeContents() {
        // No file descriptors inside, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read at the same position in the
        // constructor; adding only one of the two shifts every later value.
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDescription);
        dest.writeString(this.shareCostumIcon);
        dest.writeInt(this.shareIconIds);
        dest.writeString(this.shareUrl);
        dest.writeString(this.schoolId);
    }

    public ShareSchoolBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel; the reads happen in exactly the order
     * writeToParcel used.
     */
    protected ShareSchoolBean(Parcel in) {
        this.shareTitle = in.readString();
        this.shareDescription = in.readString();
        this.shareCostumIcon = in.readString();
        this.shareIconIds = in.readInt();
        this.shareUrl = in.readString();
        this.schoolId = in.readString();
    }

    public static final Parcelable.Creator<ShareSchoolBean> CREATOR = new Parcelable.Creator<ShareSchoolBean>() {
        @Override
        public ShareSchoolBean createFromParcel(Parcel source) {
            return new ShareSchoolBean(source);
        }

        @Override
        public ShareSchoolBean[] newArray(int size) {
            // Returns an array of nulls of the given size for Android to fill.
            return new ShareSchoolBean[size];
        }
    };
}

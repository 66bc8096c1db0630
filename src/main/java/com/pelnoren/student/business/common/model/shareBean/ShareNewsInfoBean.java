/*
 * Holds what is needed to share a news item: title, description, custom icon string, integer icon
 * value and share URL, plus the school id and news id. It implements Parcelable so it can travel
 * in an Intent or Bundle. writeToParcel writes the seven fields in declaration order, and the
 * Parcel constructor, called from CREATOR, reads them in that same order.
 */
package com.pelnoren.student.business.common.model.shareBean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareNewsInfoBean implements Parcelable {
    private String shareTitle;
    private String shareDescription;
    private String shareCostumIcon;
    private int shareIconIds;
    private String shareUrl;
    private String schoolId;
    private String newsId;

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

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDescription);
        dest.writeString(this.shareCostumIcon);
        // shareIconIds is the only primitive and goes through writeInt; the matching readInt in
        // the constructor must sit at the same fourth position, or every following read picks up
        // the wrong value.
        dest.writeInt(this.shareIconIds);
        dest.writeString(this.shareUrl);
        dest.writeString(this.schoolId);
        dest.writeString(this.newsId);
    }

    /**
     * Used for building through setters; any string left unset is written to the parcel as null
     * and read back as null.
     */
    public ShareNewsInfoBean() {
    }

    protected ShareNewsInfoBean(Parcel in) {
        this.shareTitle = in.readString();
        this.shareDescription = in.readString();
        this.shareCostumIcon = in.readString();
        this.shareIconIds = in.readInt();
        this.shareUrl = in.readString();
        this.schoolId = in.readString();
        this.newsId = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<ShareNewsInfoBean> CREATOR = new Parcelable.Creator<ShareNewsInfoBean>() {
        @Override
        public ShareNewsInfoBean createFromParcel(Parcel source) {
            return new ShareNewsInfoBean(source);
        }

        @Override
        public ShareNewsInfoBean[] newArray(int size) {
            return new ShareNewsInfoBean[size];
        }
    };
}

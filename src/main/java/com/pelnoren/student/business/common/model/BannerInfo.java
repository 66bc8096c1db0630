/*
 * Parcelable home-carousel entry holding a title, image URL, image description and source URL
 * behind read-only getters. writeToParcel and the Parcel constructor handle the four strings in
 * the same order. That order must stay matched whenever a field is added. CREATOR lets Intents and
 * Bundles rebuild the object.
 */
package com.pelnoren.student.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页轮播图: 图片地址和点击后打开的页面
 */
public class BannerInfo implements Parcelable {

    private String title;
    private String imgUrl;
    private String imgDesc;
    private String sourceUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the constructor's reads: title, imgUrl, imgDesc, sourceUrl.
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgDesc);
        dest.writeString(this.sourceUrl);
    }

    protected BannerInfo(Parcel in) {
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.imgDesc = in.readString();
        this.sourceUrl = in.readString();
    }

    public static final Parcelable.Creator<BannerInfo> CREATOR = new Parcelable.Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel source) {
            return new BannerInfo(source);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}

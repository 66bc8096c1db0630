/*
 * Mutable holder of eight string fields that can be passed between Android components as a
 * Parcelable. Callers fill it through plain getters and setters. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The parcel order differs from the declaration order, so a new field must go at the
 * same position in both methods.
 */
package com.pelnoren.lib.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 探针实体类
 */
public class ProbeLogBean implements Parcelable {

	private String probeLogType;//探针类型
	private String probeEnName;
	private String newsId;//资讯id
	private String coachId;
	private String studentId;//学员id
	private String schoolId;//驾校id
	private String shareType;//分享类型
	private String appType;

	public String getProbeLogType() {
		return probeLogType;
	}

	public void setProbeLogType(String probeLogType) {
		this.probeLogType = probeLogType;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getProbeEnName() {
		return probeEnName;
	}

	public void setProbeEnName(String probeEnName) {
		this.probeEnName = probeEnName;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getCoachId() {
		return coachId;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	/**
	 * No file descriptors are written, so no special content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order of these writes is the parcel layout: shareType comes second and probeEnName
	 * seventh. Because every field is a String, swapping two lines here gives no error; the values
	 * are simply read back into the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.probeLogType);
		dest.writeString(this.shareType);
		dest.writeString(this.studentId);
		dest.writeString(this.coachId);
		dest.writeString(this.newsId);
		dest.writeString(this.schoolId);
		dest.writeString(this.probeEnName);
		dest.writeString(this.appType);
	}

	public ProbeLogBean() {
	}

	/**
	 * Reads in exactly the order writeToParcel wrote. A field that was null when written comes
	 * back as null from readString.
	 */
	protected ProbeLogBean(Parcel in) {
		this.probeLogType = in.readString();
		this.shareType = in.readString();
		this.studentId = in.readString();
		this.coachId = in.readString();
		this.newsId = in.readString();
		this.schoolId = in.readString();
		this.probeEnName = in.readString();
		this.appType = in.readString();
	}

	/**
	 * Android finds this static field by name to rebuild instances from a Parcel; createFromParcel
	 * delegates to the protected constructor above.
	 */
	public static final Parcelable.Creator<ProbeLogBean> CREATOR = new Parcelable.Creator<ProbeLogBean>() {
		@Override
		public ProbeLogBean createFromParcel(Parcel source) {
			return new ProbeLogBean(source);
		}

		@Override
		public ProbeLogBean[] newArray(int size) {
			return new ProbeLogBean[size];
		}
	};
}

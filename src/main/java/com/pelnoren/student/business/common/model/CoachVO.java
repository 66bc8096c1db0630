/*
 * Row value for a coach list, made of an icon id and three text fields and numbered by a static
 * counter. newInstance hands out 1, 2, 3 and so on, and reset starts again at 1. A parcelled
 * CoachVO keeps its index instead of drawing a new one.
 */
package com.pelnoren.student.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoachVO implements Parcelable
{
	public int index;
	public int icon_id;
	public String left_tv;
	public String left_bottom_tv;
	public String right_tv;

	private CoachVO(int index, int icon_id, String left_tv, String left_bottom_tv, String right_tv)
	{
		this.index = index;
		this.icon_id = icon_id;
		this.left_tv = left_tv;
		this.left_bottom_tv = left_bottom_tv;
		this.right_tv = right_tv;
	}

	/**
	 * Shared by all CoachVO instances in the process; three newInstance calls after reset give
	 * indexes 1, 2 and 3.
	 */
	private static int saveIndex = 1;

	public static void reset()
	{
		saveIndex = 1;
	}

	public static CoachVO newInstance(int icon_id, String left_tv, String left_bottom_tv, String right_tv)
	{
		return new CoachVO(saveIndex++, icon_id, left_tv, left_bottom_tv, right_tv);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order int, int, string, string, string must match the Parcel constructor below.
		dest.writeInt(this.index);
		dest.writeInt(this.icon_id);
		dest.writeString(this.left_tv);
		dest.writeString(this.left_bottom_tv);
		dest.writeString(this.right_tv);
	}

	protected CoachVO(Parcel in)
	{
		this.index = in.readInt();
		this.icon_id = in.readInt();
		this.left_tv = in.readString();
		this.left_bottom_tv = in.readString();
		this.right_tv = in.readString();
	}

	public static final Creator<CoachVO> CREATOR = new Creator<CoachVO>()
	{
		@Override
		public CoachVO createFromParcel(Parcel source)
		{
			return new CoachVO(source);
		}

		@Override
		public CoachVO[] newArray(int size)
		{
			return new CoachVO[size];
		}
	};
}

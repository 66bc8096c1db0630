/*
 * Row value for a payment list holding amount, note, date and status. It is numbered by a static
 * counter that newInstance increments and reset sets back to 1. A parcelled PaymentVO keeps the
 * index it was written with.
 */
package com.pelnoren.student.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentVO implements Parcelable
{
	public int index;
	public String money;
	public String note;
	public String payDate;
	public int payStatus;

	private PaymentVO(int index, String money, String note, String payDate, int payStatus)
	{
		this.index = index;
		this.money = money;
		this.note = note;
		this.payDate = payDate;
		this.payStatus = payStatus;
	}

	/**
	 * Next index to hand out, shared by all instances; after reset, two newInstance calls produce
	 * 1 and 2.
	 */
	private static int saveIndex = 1;

	public static void reset()
	{
		saveIndex = 1;
	}

	public static PaymentVO newInstance(String money, String note, String payDate, int payStatus)
	{
		return new PaymentVO(saveIndex++, money, note, payDate, payStatus);
	}


	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order int, string, string, string, int must match the Parcel constructor below.
		dest.writeInt(this.index);
		dest.writeString(this.money);
		dest.writeString(this.note);
		dest.writeString(this.payDate);
		dest.writeInt(this.payStatus);
	}

	protected PaymentVO(Parcel in)
	{
		this.index = in.readInt();
		this.money = in.readString();
		this.note = in.readString();
		this.payDate = in.readString();
		this.payStatus = in.readInt();
	}

	public static final Creator<PaymentVO> CREATOR = new Creator<PaymentVO>()
	{
		@Override
		public PaymentVO createFromParcel(Parcel source)
		{
			return new PaymentVO(source);
		}

		@Override
		public PaymentVO[] newArray(int size)
		{
			return new PaymentVO[size];
		}
	};
}

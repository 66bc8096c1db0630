/*
 * Models a configuration response: a message, a boolean state and a nested DataResultBean of three
 * string settings. Both classes are Parcelable. The outer class writes its message, then the state
 * as one byte, then the nested bean through writeParcelable, which writes its three strings. The
 * Parcel constructors read the same sequence, and each CREATOR builds objects from a parcel.
 */
package com.pelnoren.student.business.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnoren.lib.model.respond.BaseRespond;

public class CommonConfig extends BaseRespond implements Parcelable
{

	private String message;
	private boolean state;
	private DataResultBean dataResult;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public boolean isState()
	{
		return state;
	}

	public void setState(boolean state)
	{
		this.state = state;
	}

	public DataResultBean getDataResult()
	{
		return dataResult;
	}

	public void setDataResult(DataResultBean dataResult)
	{
		this.dataResult = dataResult;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.message);
		// true is written as byte 1 and false as byte 0; the reader treats any non-zero byte as
		// true.
		dest.writeByte(this.state ? (byte) 1 : (byte) 0);
		// writeParcelable stores the bean's class name with its data and accepts null; the reader
		// passes DataResultBean's class loader to resolve that name.
		dest.writeParcelable(this.dataResult, flags);
	}

	/**
	 * Leaves every field at its default: null message and result, and state false.
	 */
	public CommonConfig()
	{
	}

	protected CommonConfig(Parcel in)
	{
		this.message = in.readString();
		this.state = in.readByte() != 0;
		this.dataResult = in.readParcelable(DataResultBean.class.getClassLoader());
	}

	public static final Creator<CommonConfig> CREATOR = new Creator<CommonConfig>()
	{
		@Override
		public CommonConfig createFromParcel(Parcel source)
		{
			return new CommonConfig(source);
		}

		@Override
		public CommonConfig[] newArray(int size)
		{
			return new CommonConfig[size];
		}
	};

	public static class DataResultBean implements Parcelable
	{

		private String loginMethod;
		private String isCanRegister;
		/**
		 * All three settings are kept as strings, not booleans, and are passed through unchanged.
		 */
		private String isCanChooseSchool;

		public String getLoginMethod()
		{
			return loginMethod;
		}

		public void setLoginMethod(String loginMethod)
		{
			this.loginMethod = loginMethod;
		}

		public String getIsCanRegister()
		{
			return isCanRegister;
		}

		public void setIsCanRegister(String isCanRegister)
		{
			this.isCanRegister = isCanRegister;
		}

		public String getIsCanChooseSchool()
		{
			return isCanChooseSchool;
		}

		public void setIsCanChooseSchool(String isCanChooseSchool)
		{
			this.isCanChooseSchool = isCanChooseSchool;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(this.loginMethod);
			dest.writeString(this.isCanRegister);
			dest.writeString(this.isCanChooseSchool);
		}

		public DataResultBean()
		{
		}

		/**
		 * Reads loginMethod, isCanRegister, then isCanChooseSchool, the same order writeToParcel
		 * uses.
		 */
		protected DataResultBean(Parcel in)
		{
			this.loginMethod = in.readString();
			this.isCanRegister = in.readString();
			this.isCanChooseSchool = in.readString();
		}

		public static final Creator<DataResultBean> CREATOR = new Creator<DataResultBean>()
		{
			@Override
			public DataResultBean createFromParcel(Parcel source)
			{
				return new DataResultBean(source);
			}

			@Override
			public DataResultBean[] newArray(int size)
			{
				return new DataResultBean[size];
			}
		};
	}
}

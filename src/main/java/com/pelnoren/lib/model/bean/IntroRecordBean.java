/*
 * Plain public-field record; IntroRecordRespond.dataResult holds a list of these.
 */
package com.pelnoren.lib.model.bean;

public class IntroRecordBean {
	
	public String name;
	public long stuPoId;
	public String mobile;
	public String consultTime;
	public String schedule;
	public String mainPic;//头像
	public String status;
	
}

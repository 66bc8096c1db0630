/*
 * Mutable holder of string fields for a pushed message, filled and read only through getters and
 * setters that add no logic. Every field is kept as a raw String, including ones that look like
 * dates, ratings, flags or weekdays such as bookDate, coachStar, isShare and week. Any parsing or
 * comparison therefore happens in callers, and any field never set stays null.
 */
package com.pelnoren.lib.model.bean;

public class PushMessageBean {

	/**
	 * A reader cannot tell from this value alone which kind of id it holds, so callers must know
	 * from context.
	 */
	private String newsId;//信息或预约id
	private String bookTime;//预约时间
	private String coachId;//教练id
	private String headImg;//教练头像
	private String content;//信息显示文本
	private String title;
	private String cancelReason;//取消原因
	private String trainId;
	/**
	 * Numeric use needs parsing and must allow for null or non-numeric text.
	 */
	private String coachStar;//教练评定星级
	private String shortMeta;



	private String bookDate;// 预约日期

	private String trainDate;// 培训日期

	private String cancelPerson;// 撤销人

	private String bookNote;// 预约备注
	/**
	 * The values that stand for true or false are not fixed anywhere in this class.
	 */
	private String isShare;// 是否分享

	/**
	 * bookTimePoint, week and bookDate are set independently; nothing here keeps them consistent
	 * with each other.
	 */
	private String bookTimePoint;// 预约时间段
	private String week;// 星期几

	/**
	 * Accessors only pass references through, with no validation or default values.
	 */
	public String getShortMeta() {
		return shortMeta;
	}

	public void setShortMeta(String shortMeta) {
		this.shortMeta = shortMeta;
	}

	public String getCoachStar() {
		return coachStar;
	}

	public void setCoachStar(String coachStar) {
		this.coachStar = coachStar;
	}

	public String getTrainId() {
		return trainId;
	}

	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBookTime() {
		return bookTime;
	}

	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}

	public String getCoachId() {
		return coachId;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getBookDate() {
		return bookDate;
	}

	public void setBookDate(String bookDate) {
		this.bookDate = bookDate;
	}

	public String getTrainDate() {
		return trainDate;
	}

	public void setTrainDate(String trainDate) {
		this.trainDate = trainDate;
	}

	public String getCancelPerson() {
		return cancelPerson;
	}

	public void setCancelPerson(String cancelPerson) {
		this.cancelPerson = cancelPerson;
	}

	public String getBookNote() {
		return bookNote;
	}

	public void setBookNote(String bookNote) {
		this.bookNote = bookNote;
	}

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public String getBookTimePoint() {
		return bookTimePoint;
	}

	public void setBookTimePoint(String bookTimePoint) {
		this.bookTimePoint = bookTimePoint;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}

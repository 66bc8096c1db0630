/*
 * One notification row with id, text, time and a read flag kept as a string.
 */
package com.pelnoren.student.business.common.model;

/**
 * 消息中心的一条通知
 */
public class Notice {

    private String noticeId;
    private String content;
    private String noticeTime;
    private String readStatus;//0:未读 1:已读

    public String getNoticeId() {
        return noticeId;
    }

    public String getContent() {
        return content;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getReadStatus() {
        return readStatus;
    }

    /**
     * The only setter, which lets the read flag change locally, for example from "0" to "1".
     */
    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}

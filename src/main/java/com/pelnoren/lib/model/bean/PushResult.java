/*
 * Public-field holder in which only bookTime starts non-null, defaulting to "0".
 */
package com.pelnoren.lib.model.bean;

public class PushResult {
   public String bookDate;// 预约日期

    public String bookTime = "0";// 预约时间

    public String trainId;// 培训ID

    public String coachId;
}

package com.pelnoren.student.business.traincar.bean;

/**
 * 练车过程中的一条动作记录
 */
public class TrainRecordBean {
    public String actName;//动作: 1 停车, 2 启动, 其他
    public String actTime;//动作时间
}

/*
 * Account-manager contact details: nickname, avatar, work phone and working hours. They are
 * exposed only through getters, with no setters.
 */
package com.pelnoren.student.business.common.model;

/**
 * 专属客户经理
 */
public class Custom {

    private String nickName;
    private String headPic;
    private String workPhone;
    private String workTime;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getWorkTime() {
        return workTime;
    }
}

/*
 * Holds the logged-in student together with the school, the coach, booking limits and feature
 * switches, as returned by LoginRespond.getBean. Most fields are private with getters only. The
 * public fields (schoolId, cityName, the "1"/"0" switch strings, appUrl, appVersionInfo) are read
 * and written directly. The only setters are for the booking counts. Being Serializable, every
 * non-transient field it reaches must be serializable too.
 */
package com.pelnoren.student.business.common.model;

import com.lib.base.bean.BufData;

import java.io.Serializable;

/**
 * 登录的学员及其驾校、教练和功能开关。Serializable, because LoginManager keeps the last login in
 * SPUtil for offline use.
 */
public class Student extends BufData implements Serializable {

    /**
     * A fixed id lets Java serialization read back a stored Student after compatible field
     * changes; a mismatched id throws InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String studentId;
    private String studentAesId;
    private String name;
    private String phoneNum;
    private String cardNo;//身份证号
    private String address;
    private String mainPic;//头像

    /**
     * Public as well as exposed by getSchoolId, so callers may read it either way or assign it
     * directly.
     */
    public String schoolId;
    private String schoolName;
    private String schoolLogo;
    private String conPhoneNum;//咨询电话
    private String bizPhoneNum;//业务电话
    private String zsPhoneNum;//招生电话
    public String cityName;

    private String coach;//教练姓名
    private String coachId;
    private String coachAesId;
    private String coachPhoneNum;

    private String currentSubject;//当前科目, 如 "2"
    public String currentSubjectName;
    private String versionType;//1:基础版
    private int canSubscribeTimeBegin;//可预约开始小时, -1 表示未配置
    private int canSubscribeTimeEnd;//可预约结束小时, -1 表示未配置
    /**
     * Together with remainBookTimes, the only fields the app changes after login, through the
     * setters below.
     */
    private int maxBookTimes;
    private int remainBookTimes;

    /**
     * The switches are strings, not booleans, so callers compare them to "1" or "0"; an absent
     * value stays null.
     */
    public String isForceComment;//1:须先评价练车
    public String isForceSign;//1:须签到
    public String isStuSubCoa;//1:可预约教练
    public String isStudyAnytime;//1:随到随学
    public String isAllowSubOverTime;//0:不允许跨时段预约
    public String isUnqualifiedRecord;//1:有不合格考试记录

    public String appUrl;
    /**
     * Its type must be Serializable, or serializing a Student whose appVersionInfo is set would
     * throw NotSerializableException.
     */
    public AppVersionInfo appVersionInfo;

    /**
     * 学员所在驾校的应用版本类型
     */
    public static class AppVersionInfo implements Serializable {

        /**
         * Kept fixed for the same reason as Student's own id, since it is serialized as part of
         * each Student.
         */
        private static final long serialVersionUID = 1L;

        public String appVersionType;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentAesId() {
        return studentAesId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAddress() {
        return address;
    }

    public String getMainPic() {
        return mainPic;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public String getConPhoneNum() {
        return conPhoneNum;
    }

    public String getBizPhoneNum() {
        return bizPhoneNum;
    }

    public String getZsPhoneNum() {
        return zsPhoneNum;
    }

    public String getCoach() {
        return coach;
    }

    public String getCoachId() {
        return coachId;
    }

    public String getCoachAesId() {
        return coachAesId;
    }

    public String getCoachPhoneNum() {
        return coachPhoneNum;
    }

    public String getCurrentSubject() {
        return currentSubject;
    }

    public String getVersionType() {
        return versionType;
    }

    public int getCanSubscribeTimeBegin() {
        return canSubscribeTimeBegin;
    }

    public int getCanSubscribeTimeEnd() {
        return canSubscribeTimeEnd;
    }

    public int getMaxBookTimes() {
        return maxBookTimes;
    }

    public void setMaxBookTimes(int maxBookTimes) {
        this.maxBookTimes = maxBookTimes;
    }

    /**
     * There is no matching getter; the value can be set but is not exposed by this class.
     */
    public void setRemainBookTimes(int remainBookTimes) {
        this.remainBookTimes = remainBookTimes;
    }
}

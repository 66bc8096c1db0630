/*
 * Holds shared string constants: a school id, a placeholder crash-reporting app id, the hint shown
 * when the system is closed, and four share-type keys.
 */
package com.pelnoren.student.contant;

/**
 * 常量
 */
public class ConstantStr {

    public static final String SCHOOL_ID = "18";

    // Bugly
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 系统关闭后提示
     */
    public static final String SYSTEM_CLOSE_HINT = "您好，系统处于关闭状态，请联系驾校。";

    /**
     * The share keys' values differ from their constant names, so any code matching on them must
     * use these exact strings.
     */
    public static final String SHARE_DRIVING_ASSESS = "AFTER_STUDY_SHARE";
    public static final String SHARE_ABOUT_COACH = "LEARN_ABOUT_COACH_SHARE";
    public static final String SHARE_MY_SCHOOL = "SHOOL_SHARE_STUDENT_APP";
    public static final String SHARE_MY_CARD = "MY_STU_CERTIFICATE";

}

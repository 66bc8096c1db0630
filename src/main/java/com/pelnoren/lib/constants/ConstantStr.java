/*
 * Holds shared strings: a system-closed hint, a school id that can be reassigned at run time, and
 * keys naming default or forced variants of alert, sign and success types.
 */
package com.pelnoren.lib.constants;

public class ConstantStr {
    public static final String SYSTEM_CLOSE_HINT = "您好，系统处于关闭状态，请联系驾校。";
    /*学校ID*/
    public static String SCHOOL_ID = "";
    public static String DEFATLT_ALERT_TYPE = "defaultAlertType";
    public static String FORCE_ALERT_TYPE = "forceAlertType";
    public static String DEFAULT_SIGN_TYPE = "defaultSignType";
    public static String FORCE_SIGN_TYPE = "forceSignType";
    public static String DEFAULT_SUCCESS_TYPE = "defaultSuccessType";
    public static String FORCE_SUCCESS_TYPE = "forceSuccessType";


}

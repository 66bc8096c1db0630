/*
 * Collects the backend addresses and the key strings for school ids. Each derived address is built
 * by appending path segments to BASE_URL, so changing the base moves every mobile, interface, home
 * and action address with it.
 */
package com.pelnoren.lib.constants;

/**
 * Constants：用于服务器访问地址的url字符串
 */

public class Constants {
    public static final String APP_SCHOOL_ID = "app_school_id";
    public static final String CONFIG_SCHOOL_ID = "config_school_id";

    public static final String BASE_URL = "http://www.app-host.example/";
    public static final String SOCKET_URL = "http://www.app-host.example:9090/im";

    public static final String MOBILE_BASE_URL = BASE_URL.concat("mobile/");
    public static final String INTERFACE_BASE_URL = BASE_URL.concat("interface/");

    public static final String HOME_URL = BASE_URL.concat("home/");

    /**
     * The action addresses end with '!', so anything a caller appends follows that character
     * directly.
     */
    public static final String STUDENT_INTERFACE = INTERFACE_BASE_URL.concat("weSchoolAction!");
    public static final String COACH_INTERFACE = INTERFACE_BASE_URL.concat("coachAction!");

    /**
     * Unlike the addresses above, this field is not final and can be reassigned at run time.
     */
    public static String INTERFACE_URL = "";

    /*登录失败拨打电话*/
    public static String LOGIN_FAIL_NUMBER = "02012345678";

    /*
     * 判断url是否包含在内，如果包含在内，则表示是驾校的注册网址
     */
    public static final String[] URL_CONTAINS_REGISTERE = {"http://register.partner-host.example/", "http://branch.app-host.example/"};
}

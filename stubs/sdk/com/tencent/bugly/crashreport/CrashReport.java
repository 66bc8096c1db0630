// Stand-in for Tencent Bugly's CrashReport (not served here). It sends nothing; it only records
// what the app set up.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * The app id given to initCrashReport, or null before it ran.
     */
    public static String appId;
    public static boolean debug;
    /**
     * The user that crash reports would name.
     */
    public static String userId;

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug) {
        appId = crashReportAppID;
        debug = isDebug;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}

/*
 * Forwards error and info messages unchanged to android.util.Log under the given tag.
 */
package com.lib.base.app;

import android.util.Log;

/**
 * 日志输出
 */
public class DLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

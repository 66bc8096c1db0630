/*
 * Reads screen metrics from the application resources on each call and converts dp to pixels.
 */
package com.lib.base.utils;

import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算。
 */
public class DisplayUtils extends Basic {

    private static DisplayMetrics getMetrics() {
        return getAppContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dip) {
        // Rounds half away from zero: at density 1.5, 3dp gives 4.5 + 0.5 = 5 and -3dp gives -4.5
        // - 0.5 = -5, where a plain cast alone would truncate toward zero.
        return (int) (dip * getMetrics().density + (dip < 0 ? -0.5f : 0.5f));
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }
}

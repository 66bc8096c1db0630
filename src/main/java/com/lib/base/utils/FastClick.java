/*
 * Reports whether a click falls within 500 ms of the last accepted click; only accepted clicks
 * update the shared timestamp.
 */
package com.lib.base.utils;

import android.content.Context;

public class FastClick {
	public static final int spaceTime = 500;
	public static long lastClickTime;
	/*
	 * 是否快速点击
	 */
	public static boolean isFastClick(Context context) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < spaceTime) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}

/*
 * Hides an activity's title bar, its status bar, or both, by requesting the no-title window
 * feature and setting the fullscreen window flag.
 */
package com.lib.base.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtil {
		
	/**
	 * 没有标题
	 */
	public static void noTittle(Activity activity) {
		// Window features must be requested before the activity sets its content view.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * 没有状态栏
	 */
	public static void noStatusBar(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	
	/**
	 * 没有标题，全屏
	 */
	public static void fullScreen(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
}

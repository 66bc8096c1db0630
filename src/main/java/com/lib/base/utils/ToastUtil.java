/*
 * Shows toasts through one Toast kept in a static field: showShort and showLong reuse it by
 * swapping its text, while makeToast cancels it and builds a positioned replacement that later
 * calls then reuse.
 */
package com.lib.base.utils;

import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil extends Basic {

	static private Toast toast = null;

	public static void showShort(String text) {
		if (CheckUtils.isAvailable(text)) {
			try {
				// A reused toast keeps the duration and gravity it was created with, so the length
				// asked for here only applies on first creation.
				if (toast != null) {
					toast.setText(text);
				} else {
					toast = Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT);
				}
				toast.show();
			} catch (Exception e) {
				// 忽略显示失败
			}
		}
	}

	public static void showLong(String text) {
		if (CheckUtils.isAvailable(text)) {
			try {
				if (toast != null) {
					toast.setText(text);
				} else {
					toast = Toast.makeText(getAppContext(), text, Toast.LENGTH_LONG);
				}
				toast.show();
			} catch (Exception e) {
				// 忽略显示失败
			}
		}
	}
	
	
	public static void makeToast(String text, boolean isLongToast, int x, int y) {
		// Unlike the other two methods, this one cancels even when the text is rejected and does
		// not catch exceptions.
		if(toast != null) {
			toast.cancel();
		}
		if(CheckUtils.isAvailable(text)) {
			int offsetY = 0;
			if(y != 0) {
				offsetY = y;
			} else {
				offsetY =  DisplayUtils.dip2px(-100);
			}
			toast = Toast.makeText(getAppContext(), text, isLongToast ? Toast.LENGTH_LONG:Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, x, offsetY);
			toast.show();
		}
	}

}

/*
 * Converts between dp, sp and pixels with the context's display metrics, rounding to the nearest
 * int by adding 0.5 before truncating.
 */
package com.lib.base.utils;

import android.content.Context;
import android.view.ViewGroup;

public class UnitUtil {
	public static int dp2px(Context context, float dipValue) {
		if (context != null) {
			// -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT instead of being scaled; a
			// null context returns the value merely truncated.
			if (-1.0f == dipValue) {
				return ViewGroup.LayoutParams.MATCH_PARENT;
			} else if (-2.0f == dipValue) {
				return ViewGroup.LayoutParams.WRAP_CONTENT;
			}

			final float scale = context.getResources().getDisplayMetrics().density;
			// At density 1.5, 3dp gives 4.5 + 0.5 = 5.0, so 5px.
			return (int) (dipValue * scale + 0.5f);
		}
		return (int) dipValue;
	}

	public static int px2sp(float pxValue, Context context) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(float spValue, Context context) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static int px2dp(final Context context, float pxValue) {
		if (context != null) {
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (pxValue / scale + 0.5f);
		}
		return (int) pxValue;
	}
}

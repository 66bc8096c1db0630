/*
 * Declares how a view shows a bitmap once loading finishes, using a display config, or after
 * loading fails.
 */
package com.lib.base.bitmap.display;

import android.graphics.Bitmap;
import android.view.View;

import com.lib.base.bitmap.core.BitmapDisplayConfig;

public interface Displayer {

	/**
	 * 加载完成后图片显示方式
	 */
	public void loadCompletedisplay(View imageView, Bitmap bitmap,
			BitmapDisplayConfig config);

	/**
	 * 加载失败后默认的图片显示方式
	 */
	public void loadFailDisplay(View imageView, Bitmap bitmap);
}

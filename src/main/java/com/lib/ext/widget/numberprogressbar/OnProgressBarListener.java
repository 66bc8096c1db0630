package com.lib.ext.widget.numberprogressbar;

/**
 * Progress is reported as current and max; the listener works out the ratio.
 */
public interface OnProgressBarListener {
	
	/**
	 * 回调当前进度
	 * @param current
	 * @param max
	 */
	public void onProgressChange(int current, int max);
}

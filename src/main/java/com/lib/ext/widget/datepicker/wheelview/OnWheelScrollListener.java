package com.lib.ext.widget.datepicker.wheelview;

/**
 * Wheel scrolled listener interface. The onScrollingStarted() is called when scrolling was started The
 * onScrollingFinished() is called after scrolling was finished
 */
public interface OnWheelScrollListener {

    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);

}

package com.lib.ext.widget.datepicker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wheel view: the wheel the listeners of this package name.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

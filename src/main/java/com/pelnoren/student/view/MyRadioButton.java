package com.pelnoren.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Tab button of the main screen's bottom bar. Each sits in its own frame (beside its red point)
 * inside the NestRadioGroup, which checks one at a time.
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Builds a full-screen popup from the bkpopwindow layout on a transparent background. It closes
 * when its content is tapped or when the user touches outside it.
 */
package com.pelnoren.lib.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelnoren.lib.R;

/**
 * 自定义全屏对话框
 */

public class BkPopWindow extends PopupWindow {
    public BkPopWindow(Activity context) {
        super(context);
        View view = View.inflate(context, R.layout.bkpopwindow, null);
        setContentView(view);
        setOutsideTouchable(true);
        setFocusable(true);

        // The color is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.dialog_bk_animation);
        /*
         * 点击空白处，pop消失
         */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BkPopWindow.this != null && BkPopWindow.this.isShowing())
                    BkPopWindow.this.dismiss();
            }
        });
    }
}

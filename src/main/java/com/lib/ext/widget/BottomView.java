package com.lib.ext.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Panel that slides up from the bottom of the screen over the whole width, shown in a dialog of
 * the given theme. The content view is inflated once and kept, so callers can look up its
 * children before the panel is first shown.
 */
public class BottomView {

    private final Dialog dialog;
    private final View contentView;
    private int animationStyle;

    public BottomView(Context context, int theme, int layoutId) {
        dialog = new Dialog(context, theme);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
    }

    /**
     * Window animation style used from the next show on.
     */
    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public View getView() {
        return contentView;
    }

    /**
     * @param canceledOnTouchOutside whether a tap outside the panel closes it
     */
    public void showBottomView(boolean canceledOnTouchOutside) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismissBottomView() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

// Stand-in for FlycoDialog's BasePopup (com.flyco.dialog.widget.popup.base, not served here): a
// dialog placed at an anchor view, below it for Gravity.BOTTOM and above it otherwise, that plays
// its animations on show and dismiss.
package com.flyco.dialog.widget.popup.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BasePopup<T extends BasePopup<T>> extends Dialog {

    protected Context mContext;
    private View contentView;
    private View anchorView;
    private int gravity = Gravity.BOTTOM;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private float xOffsetDp;
    private float yOffsetDp;
    private boolean dimEnabled = true;
    private boolean dismissing;

    public BasePopup(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Makes the content of the popup.
     */
    public abstract View onCreatePopupView();

    /**
     * Sets up the content just before it shows.
     */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T anchorView(View anchorView) {
        this.anchorView = anchorView;
        return self();
    }

    public T gravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return self();
    }

    /**
     * Shifts the popup by these dp from its place at the anchor.
     */
    public T offset(float xOffsetDp, float yOffsetDp) {
        this.xOffsetDp = xOffsetDp;
        this.yOffsetDp = yOffsetDp;
        return self();
    }

    public T dimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return self();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        contentView = onCreatePopupView();
        setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
        setUiBeforShow();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!dimEnabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.x = (int) (xOffsetDp * density);
        lp.y = (int) (yOffsetDp * density);
        if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lp.x += location[0];
            lp.y += gravity == Gravity.BOTTOM ? location[1] + anchorView.getHeight()
                    : location[1] - contentView.getMeasuredHeight();
        }
        window.setAttributes(lp);
        if (showAnim != null) {
            showAnim.playOn(contentView, null);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || dismissing || contentView == null) {
            super.dismiss();
            return;
        }
        dismissing = true;
        dismissAnim.playOn(contentView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                BasePopup.super.dismiss();
            }
        });
    }
}

package com.lib.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Support ViewPager that can also scroll to a page in a given time.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    private DurationScroller scroller;

    public ViewPager(Context context) {
        super(context);
        init(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Puts a DurationScroller in place of the pager's own scroller (a private field).
     */
    private void init(Context context) {
        try {
            Field field = android.support.v4.view.ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new DurationScroller(context);
            field.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    /**
     * Moves to the page item; a smooth scroll takes duration ms (0 jumps at once).
     */
    public void setCurrentItem(int item, int duration, boolean smoothScroll) {
        if (scroller == null || duration <= 0) {
            setCurrentItem(item, smoothScroll && duration > 0);
            return;
        }
        scroller.fixedDuration = duration;
        try {
            setCurrentItem(item, smoothScroll);
        } finally {
            scroller.fixedDuration = -1;
        }
    }

    /**
     * Scroller that uses fixedDuration when it is set (>= 0), else the duration the pager asks.
     */
    private static class DurationScroller extends Scroller {

        int fixedDuration = -1;

        DurationScroller(Context context) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // The pager's own ease-out curve.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, fixedDuration >= 0 ? fixedDuration : duration);
        }
    }
}

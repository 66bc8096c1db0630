package com.lib.ext.widget.calendar.models;

/**
 * Visual state of a part of the calendar while it collapses or expands.
 */
public abstract class AbstractViewHolder {

    /**
     * @param alpha how far the part is shown, from 0 (hidden) to 1 (fully shown)
     */
    protected abstract void onAnimate(float alpha);

    /**
     * Called when the collapse or expand has ended.
     *
     * @param keepAnimator whether the animation state is kept for a following run
     */
    public abstract void onFinish(boolean keepAnimator);
}

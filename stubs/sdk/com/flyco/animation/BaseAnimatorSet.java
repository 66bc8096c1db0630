// Stand-in for FlycoAnimation's BaseAnimatorSet (com.flyco.animation, not served here).
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a view, played by the popups on show and dismiss.
 */
public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    /**
     * Fills animatorSet with the animators of this view.
     */
    protected abstract void setAnimation(View view);

    /**
     * Plays on the view; listener may be null.
     */
    public void playOn(View view, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}

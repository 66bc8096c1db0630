// Stand-in for FlycoAnimation's SlideBottomEnter (com.flyco.animation.SlideEnter, not served here).
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Slides the view in from below, fading in.
 */
public class SlideBottomEnter extends BaseAnimatorSet {

    @Override
    protected void setAnimation(View view) {
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", distance, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}

package com.lib.ext.widget.calendar.models;

/**
 * ViewHolder that no present any visual state.
 */
public class StubViewHolder extends AbstractViewHolder {
    /**
     * Both overrides are empty, so animating or finishing shows no visible change.
     */
    @Override
    protected void onAnimate(float alpha) {

    }

    @Override
    public void onFinish(boolean keepAnimator) {

    }

}

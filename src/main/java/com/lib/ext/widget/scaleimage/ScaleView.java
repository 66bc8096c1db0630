package com.lib.ext.widget.scaleimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view and lets the user zoom it (pinch, or double tap to
 * zoom in and back out) between 1x and 3x and drag it while zoomed. A single tap is a click.
 */
public class ScaleView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    private static final long ZOOM_DURATION = 200;

    /** Fits the image into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag on top of baseMatrix. */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                userMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < (1 + DOUBLE_TAP_SCALE) / 2 ? DOUBLE_TAP_SCALE : 1f;
                post(new ZoomRunnable(getScale(), target, e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Fits the image centred into the view and drops the user's zoom.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // Called from the super constructor too, before the matrices exist.
        if (userMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        userMatrix.reset();
        applyMatrix();
    }

    private float getScale() {
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms by factor around (x, y), kept between 1x and MAX_SCALE.
     */
    private void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        userMatrix.postScale(target / scale, target / scale, x, y);
        applyMatrix();
    }

    /**
     * Keeps the image on screen (centred where it is smaller than the view) and shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        userMatrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * How far to move an image edge pair [start, end] to keep it within a view of length size.
     */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    /**
     * Zooms from one scale to another over ZOOM_DURATION, a step per animation frame.
     */
    private class ZoomRunnable implements Runnable {

        private final long startTime = SystemClock.uptimeMillis();
        private final float from;
        private final float to;
        private final float x;
        private final float y;

        ZoomRunnable(float from, float to, float x, float y) {
            this.from = from;
            this.to = to;
            this.x = x;
            this.y = y;
        }

        @Override
        public void run() {
            float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) ZOOM_DURATION);
            float scale = from + (to - from) * t;
            zoomBy(scale / getScale(), x, y);
            if (t < 1f) {
                SDK16.postOnAnimation(ScaleView.this, this);
            }
        }
    }
}

/*
 * Draws a horizontal progress bar out of 100 with its percentage text riding at the end of the
 * reached part. setProgress clamps the value and asks for a redraw. onMeasure sizes the height to
 * the taller of the text line and the bar. onDraw takes the text width out of the track, places
 * the text at the progress fraction of what remains, and draws the reached bar to its left and the
 * unreached bar to its right, each with a gap.
 */
package com.lib.ext.widget.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar out of 100 with the percentage drawn at the end of the reached part:
 * reached bar, "NN%", unreached bar.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;
    private static final int REACHED_COLOR = Color.rgb(66, 145, 241);
    private static final int UNREACHED_COLOR = Color.rgb(204, 204, 204);

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textGap;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        textGap = dp(3);
        textPaint.setColor(REACHED_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /**
     * Sets the progress, kept within 0 to 100, and redraws.
     */
    public void setProgress(int progress) {
        // Values outside the range are clamped, so 150 draws as 100% and -5 as 0%.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        // The height fits the text even though the bar is only 2dp tall; resolveSize still lets an
        // exact or smaller parent spec win.
        int height = Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The track excludes the text width so that at 100% the text ends exactly at the right
        // padding edge instead of overflowing.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float centerY = getHeight() / 2f;
        // With 300px inside the padding and a 30px-wide text at 50%, the track is 270 and the text
        // starts 135px from the left padding.
        float textStart = left + width * progress / MAX;

        // At or near 0% there is no room left of the gap, so the reached bar is skipped.
        if (textStart - textGap > left) {
            barPaint.setColor(REACHED_COLOR);
            canvas.drawRect(left, centerY - barHeight / 2, textStart - textGap, centerY + barHeight / 2, barPaint);
        }
        // Subtracting half of descent plus ascent (ascent is negative) centres the text vertically
        // on the bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textGap;
        // At 100% the text reaches the right edge, so no unreached bar is drawn.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            barPaint.setColor(UNREACHED_COLOR);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, getWidth() - getPaddingRight(),
                    centerY + barHeight / 2, barPaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}

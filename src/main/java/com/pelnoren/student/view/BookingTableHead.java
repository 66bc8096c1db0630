/*
 * A table header cell that draws a diagonal divider from its top-left to its bottom-right corner.
 * The booking-date label sits in the lower-left triangle and the booking-period label in the
 * upper-right one. onMeasure stores the chosen size in widgetWidth and widgetHeight, and onDraw
 * reads those fields to place the line and text.
 */
package com.pelnoren.student.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelnoren.lib.R;
import com.lib.base.utils.UnitUtil;

public class BookingTableHead extends View {

    private Paint linePaint;
    private Paint leftTextPaint;
    private Paint rightTextPaint;

    /**
     * These are written only in onMeasure. They stay 0, so nothing visible is drawn, until a
     * measure pass has run.
     */
    private int widgetWidth;
    private int widgetHeight;
    private Context mContext;

    public BookingTableHead(Context context) {
        this(context, null);
    }

    public BookingTableHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookingTableHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        linePaint = new Paint();
        leftTextPaint = new Paint();
        rightTextPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制线

        //线的宽度
        linePaint.setStrokeWidth(UnitUtil.dp2px(mContext, 1));
        linePaint.setColor(getResources().getColor(R.color.divider_bg_color));
        // Drawn corner to corner, so the line splits the cell into the two triangles that hold the
        // labels.
        canvas.drawLine(0, 0, widgetWidth, widgetHeight, linePaint);
        //绘制文字

        //文字颜色
        leftTextPaint.setColor(Color.parseColor("#515151"));
        leftTextPaint.setTextSize(UnitUtil.dp2px(mContext, 13));
        // The y value is the text baseline. At 200 by 138 pixels, the date label starts at x 20
        // with baseline 115, inside the lower-left triangle.
        canvas.drawText(mContext.getString(com.gzjt.mdsstudent.R.string.booking_date),
                widgetWidth / 10, widgetHeight / 1.2f, leftTextPaint);

        rightTextPaint.setColor(Color.parseColor("#515151"));
        rightTextPaint.setTextSize(UnitUtil.dp2px(mContext, 13));
        // At 200 by 138 pixels, the period label starts at x 100 with baseline 55.2, above the
        // diagonal.
        canvas.drawText(mContext.getString(com.gzjt.mdsstudent.R.string.booking_peroid),
                widgetWidth/2, widgetHeight/2.5f, rightTextPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // These default sizes are raw pixels, not dp.
        int desireWidth = 200;
        int desireHeight = 138;
        //设置宽的具体值
        if (widthMode == MeasureSpec.EXACTLY) {//如果具体的值是match_parent
            widgetWidth = widthSize;
        } else {//如果是wrap_content
            // In a mode other than EXACTLY, the width is capped at the default. A limit of 150
            // gives 150, and a limit of 300 gives 200. Height follows the same rule with 138.
            widgetWidth = Math.min(desireWidth, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            widgetHeight = heightSize;
        } else {
            widgetHeight = Math.min(desireHeight, heightSize);
        }
        setMeasuredDimension(widgetWidth, widgetHeight);

    }
}

package com.lib.ext.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One button of a swipe menu: a title on a background, width in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param titleSize text size in sp
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * A new view showing this item, for one row's menu.
     */
    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackground(background);
        view.setText(title);
        if (titleSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        view.setTextColor(titleColor);
        return view;
    }
}

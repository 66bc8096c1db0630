/*
 * Wraps the inflated title bar, looking up its child views by id once in the constructor and
 * exposing setters for the title, the right-hand button and the visibility of each part. The right
 * area shows either text or an icon: setRightText and setRightDrawable each show their own view
 * and hide the other. Click handlers go on the left and right container layouts, not on the inner
 * views.
 */
package com.lib.base.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.R;

/**
 * 界面顶部标题栏（layout_title_bar）：左侧返回、中间标题、右侧文字或图标按钮。右侧按钮在设置文字或图标后才显示。
 */
public class TitleDelegate {

    private final View titleBar;
    private final View leftLayout;
    private final TextView titleShow;
    private final View rightLayout;
    private final ImageView rightBtn;
    private final TextView rightText;

    /**
     * @param titleBar 标题栏
     * @param onLeftClick 左侧返回按钮默认的点击处理
     */
    TitleDelegate(View titleBar, View.OnClickListener onLeftClick) {
        this.titleBar = titleBar;
        // The layout must contain each of these ids; without the left layout, the
        // setOnClickListener call below throws NullPointerException.
        leftLayout = titleBar.findViewById(R.id.title_bar_left_layout);
        titleShow = (TextView) titleBar.findViewById(R.id.title_bar_title_show);
        rightLayout = titleBar.findViewById(R.id.title_bar_right_layout);
        rightBtn = (ImageView) titleBar.findViewById(R.id.title_bar_right_btn);
        rightText = (TextView) titleBar.findViewById(R.id.title_bar_right_text);
        leftLayout.setOnClickListener(onLeftClick);
    }

    public void setTitle(String title) {
        titleShow.setText(title);
    }

    /**
     * resId is a string resource id, which the int overload of setText resolves.
     */
    public void setTitle(int resId) {
        titleShow.setText(resId);
    }

    /**
     * 右侧显示为文字按钮
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 右侧显示为图标按钮
     */
    public void setRightDrawable(int resId) {
        rightBtn.setImageResource(resId);
        rightBtn.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Set on the container, so the whole right area is the touch target whether it shows text or
     * an icon.
     */
    public void setRightOnClick(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /**
     * 替换左侧返回按钮默认的点击处理
     */
    public void setLeftOnClick(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void hideLeftView() {
        leftLayout.setVisibility(View.GONE);
    }

    public void hideRightView() {
        rightLayout.setVisibility(View.GONE);
    }

    /**
     * Shows only the container; which inner view appears depends on the last setRightText or
     * setRightDrawable call.
     */
    public void showRightView() {
        rightLayout.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }
}

/*
 * A dialog with a numeric progress bar, an optional title bar and an optional cancel button. Its
 * views are inflated in the constructor, so the chainable setters that return this work straight
 * after construction, before show(). Outside touches do not close it. The cancel button resets the
 * bar to zero and dismisses.
 */
package com.pelnoren.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnoren.lib.R;
import com.lib.base.utils.ViewUtil;
import com.lib.ext.widget.numberprogressbar.NumberProgressBar;

/**
 * 使用了数字的进度条
 */

public class NumberProgressBarDialog extends Dialog implements View.OnClickListener {
    private View titleArea;
    private TextView titleShow;
    private NumberProgressBar numberProgressBar;
    private TextView cancelBtn;

    /**
     * initView runs here rather than in onCreate, so every field is set before any setter can be
     * called.
     */
    public NumberProgressBarDialog(Context context) {
        super(context, R.style.Download_Progress_Dialog_Theme);
        initView();
    }

    /**
     * 初始化所有控件
     */
    public void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.number_progress_bar_dialog, null);
        titleArea = ViewUtil.getView(rootView, R.id.simple_dialog_area);
        titleShow = (TextView) ViewUtil.getView(rootView, R.id.number_progress_bar_dialog_title);
        numberProgressBar = (NumberProgressBar) ViewUtil.getView(rootView, R.id.number_progress_bar);
        cancelBtn = (TextView) ViewUtil.getView(rootView, R.id.simple_dialog_cancel);
        cancelBtn.setOnClickListener(this);
        // The views are looked up on the inflated root rather than on the dialog, so they exist
        // even before the content is set.
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
    }

    public NumberProgressBarDialog setTitle(@NonNull String title) {
        titleShow.setText(title);
        return this;
    }


    public NumberProgressBarDialog setCancelText(@NonNull String cancelText) {
        cancelBtn.setText(cancelText);
        return this;
    }

    public NumberProgressBarDialog hideCancelBtn() {
        cancelBtn.setVisibility(View.GONE);
        return this;
    }

    public NumberProgressBarDialog hideTitleBar() {
        titleArea.setVisibility(View.GONE);
        return this;
    }

    /**
     * This returns void, unlike the other setters, so it must come last in a call chain.
     */
    public void setProgress(int progress) {
        numberProgressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        // The bar is reset first, so a later show starts from zero rather than from the last
        // value.
        numberProgressBar.setProgress(0);
        dismiss();
    }


}

/*
 * Builds a themed progress dialog from a layout and lets callers change its tip text; instances
 * come only from create().
 */
package com.lib.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lib.R;

/**
 * 加载中的小对话框：一个转圈进度条和一行提示文字。
 */
public class LoadingDialog extends Dialog {

    private final TextView tipShow;

    private LoadingDialog(Context context) {
        super(context, R.style.Http_Loading_Dialog_Theme);
        setContentView(R.layout.layout_loading_dialog);
        // Touching outside does not close it; cancelable is left at its default, so back still
        // cancels.
        setCanceledOnTouchOutside(false);
        tipShow = (TextView) findViewById(R.id.loading_dialog_tip);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * 设置提示文字，默认为"正在加载..."
     */
    public void setTipContent(String tip) {
        tipShow.setText(tip);
    }
}

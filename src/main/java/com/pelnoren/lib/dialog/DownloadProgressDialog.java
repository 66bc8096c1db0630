/*
 * Shows version-update download progress in a dialog that back press and outside touches cannot
 * close, leaving the cancel button as the only way out. The progress bar is looked up in onCreate,
 * so setProgress must not run before the dialog has been created, normally by show().
 */
package com.pelnoren.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnoren.lib.R;
import com.lib.ext.widget.numberprogressbar.NumberProgressBar;

/**
 * 下载的进度条：点击版本更新的时候使用
 */
public class DownloadProgressDialog extends Dialog implements View.OnClickListener {

    private NumberProgressBar updateProgress;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.Download_Progress_Dialog_Theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.softupdate_progress_dialog);
        this.updateProgress = (NumberProgressBar) findViewById(R.id.soft_update_progress);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 动态视图中进度条的进度
     */
    public void setProgress(int progress) {
        updateProgress.setProgress(progress);
    }


    @Override
    public void onClick(View v) {
        // This only dismisses the dialog. Nothing here stops a running download.
        dismiss();
    }
}

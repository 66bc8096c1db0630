/*
 * Callback that receives the file path of a finished recording.
 */
package com.lib.ext.widget.recorderdialog;

/**
 * Description:录音完成回调</br>
 */
public interface OnRecordListener {
    public void onRecordComplete(String filePath);
}

/*
 * Receives either a result string through onResult, or a no-argument failure call.
 */
package com.lib.ext.widget.zxing.listener;

/**
 * 描述：扫描结果</br>
 */
public interface OnQueryCodeListener {
    public void onResult(String result);
    public void onFail();
}

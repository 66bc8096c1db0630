package com.lib.custom.http.listener;

/**
 * Http请求错误监听接口
 */
public interface OnRequestErrorListener {
    /**
     * 错误时调用该方法
     */
    void onError(int errorNo, String strMsg);
}

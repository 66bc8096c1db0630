package com.lib.custom.http.listener;

/**
 * HTTP请求回调接口
 */

public interface OnRequestListener {
    /**
     * 请求开始时调用该方法
     */
    void onStart();

    /**
     * 处理http请求
     */
    void onSuccess(String result);

    /**
     * 错误时调用该方法
     */
    void onError(int errorNo, String strMsg);


    /**
     * 加载进度回调
     *
     * @param total   请求的内容的总长度
     * @param current 当前请求获取的内容长度
     */

    void onLoading(long total, long current);

}

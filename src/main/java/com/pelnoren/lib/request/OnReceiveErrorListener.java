/*
 * Callback given a failed request's return code and error message.
 */
package com.pelnoren.lib.request;

/**
 * 请求失败接口
 */

public interface OnReceiveErrorListener {
    void onReceiveError(String retCode, String errMsg);
}

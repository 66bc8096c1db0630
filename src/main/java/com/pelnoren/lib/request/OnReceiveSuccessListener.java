/*
 * Callback given the response object of a successful request, typed as T.
 */
package com.pelnoren.lib.request;

/**
 * 请求成功接口
 */

public interface OnReceiveSuccessListener<T> {
    void onReceiveSuccess(T respond);
}

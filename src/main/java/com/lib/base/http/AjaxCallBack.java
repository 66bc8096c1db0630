package com.lib.base.http;

/**
 * Http请求回调，所有方法都在主线程调用。子类只需覆写关心的方法。
 *
 * @param <T> 结果类型：普通请求为 String，下载为 File
 */
public abstract class AjaxCallBack<T> {

    /**
     * 请求开始
     */
    public void onStart() {
    }

    /**
     * 加载进度
     *
     * @param count   内容总长度，未知时为 -1
     * @param current 已获取的长度
     */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /**
     * @param errorNo Http状态码，网络异常时为 0
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}

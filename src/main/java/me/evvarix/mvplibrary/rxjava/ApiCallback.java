package me.evvarix.mvplibrary.rxjava;

/**
 * 类名称:ApiCallback<br>
 * 类描述:异步回调接口<br>
 */
public interface ApiCallback<T> {

    /**
     * 开始
     */
    void onStart();

    /**
     * 成功
     */
    void onSuccess(T model);

    /**
     * 失败
     */
    void onFailed(String message);

    /**
     * 完成
     */
    void onCompleted();
}

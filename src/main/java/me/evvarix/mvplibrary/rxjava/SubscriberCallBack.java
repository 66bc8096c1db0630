/*
 * Adapts an rx Subscriber to an ApiCallback: start, each item (as success) and completion are
 * passed straight through. An error becomes one message: the HTTP status code for HttpException, a
 * network-failure text for any IOException, or else the throwable's own message.
 */
package me.evvarix.mvplibrary.rxjava;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * 类名称:SubscriberCallBack<br>
 * 类描述:把订阅事件转给 ApiCallback<br>
 * onCompleted is passed on only after success; a failure ends with onFailed alone.
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    private final ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onStart() {
        apiCallback.onStart();
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        String message;
        if (e instanceof HttpException) {
            message = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            message = "网络连接失败";
        } else {
            // Can be null when the throwable was built without a message.
            message = e.getMessage();
        }
        apiCallback.onFailed(message);
    }
}

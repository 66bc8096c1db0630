/*
 * Presenter for the splash screen. It attaches its view on construction and fetches the app config
 * through the shared API interface. Only a successful response does anything, and it just logs the
 * raw body.
 */
package com.pelnoren.student.mvp.splash;

import android.util.Log;

import com.pelnoren.student.mvp.BaseDrivePresenter;

import me.evvarix.mvplibrary.rxjava.ApiCallback;
import me.evvarix.mvplibrary.rxjava.SubscriberCallBack;

public class SplashPresenter extends BaseDrivePresenter<SplashView> {

    public SplashPresenter(SplashView view) {
        attachView(view);
    }

    /**
     * The request goes through addSubscription, and the callback wraps the response as a plain
     * String.
     */
    public void requestAppConfig() {
        addSubscription(apiStores.requestAppConfig(), new SubscriberCallBack<>(new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {
                // The view is not updated, so only this log shows the result; the failure, start
                // and completion callbacks are empty.
                Log.i("-----------",model);
            }

            @Override
            public void onFailed(String errMsg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}

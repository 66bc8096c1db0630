/*
 * An Application subclass that stores itself in a static field during onCreate, so getInstance and
 * getContext return null before that point. It also holds the logged-in user's data of type T,
 * which setBufData sets and clears.
 */
package com.lib.base.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.lib.base.bean.BufData;

/**
 * 应用的Application基类：全局实例，以及登录用户的缓存数据 bufData（未登录时为 null）。
 */
public class BaseApp<T extends BufData> extends Application {

    private static BaseApp instance;

    /**
     * 当前登录用户，登录成功时由 setBufData 设置，退出登录时清空
     */
    public T bufData;

    @Override
    public void onCreate() {
        super.onCreate();
        // Anything that reads getContext, such as Configure's static fields, depends on this
        // assignment having run.
        instance = this;
    }

    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * 应用的Context
     */
    public static Context getContext() {
        return instance;
    }

    public void setBufData(T bufData) {
        this.bufData = bufData;
    }

    /**
     * 取消本应用在通知栏显示的所有通知
     */
    public void removeNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}

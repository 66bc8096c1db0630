/*
 * Hands subclasses the application Context from BaseApp.getInstance(), so their static helpers
 * need no Context argument.
 */
package com.lib.base.utils;

import android.content.Context;

import com.lib.base.app.BaseApp;

/**
 * 工具类的基类，提供应用的Context。
 */
public class Basic {

    protected static Context getAppContext() {
        return BaseApp.getInstance();
    }
}

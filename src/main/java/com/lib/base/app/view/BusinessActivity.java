/*
 * Adds an onSubCreated hook that runs after all DelegateActivity setup in onCreate, and is skipped
 * when the activity already called finish during that setup.
 */
package com.lib.base.app.view;

import android.os.Bundle;

/**
 * 业务界面的基类：子类在 onSubCreated 中建立界面（onCreate 中已结束的界面不再调用）。
 */
public class BusinessActivity extends DelegateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            onSubCreated(savedInstanceState);
        }
    }

    protected void onSubCreated(Bundle savedInstanceState) {
    }
}

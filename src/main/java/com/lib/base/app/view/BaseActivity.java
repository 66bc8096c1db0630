/*
 * A base activity that pushes each instance onto the AppManager stack in onCreate and removes it
 * in onDestroy. It also adds small helpers to start an activity by class and to show a short
 * toast.
 */
package com.lib.base.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lib.base.app.AppManager;
import com.lib.base.utils.ToastUtil;

/**
 * 所有Activity的基类：创建时加入 AppManager 的Activity栈，销毁时移出。
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // If AppManager already dropped this activity while finishing it, this remove has no
        // effect.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 本Activity，便于在内部类中作为Context或请求的发起者使用
     */
    public BaseActivity getActivity() {
        return this;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToast(String text) {
        ToastUtil.showShort(text);
    }
}

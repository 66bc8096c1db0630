/*
 * Adds an onSubViewCreated hook that runs after BaseFragment has wired the title bar, so
 * subclasses can set their own left click handler afterwards.
 */
package com.lib.base.app.view;

import android.os.Bundle;
import android.view.View;

/**
 * 业务Fragment的基类：子类在 onSubViewCreated 中初始化 onCreateView 返回的界面。
 */
public class BusinessFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onSubViewCreated(view, savedInstanceState);
    }

    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
    }
}

/*
 * Gives each screen one presenter for its lifetime. onCreate builds it through the subclass's
 * createPresenter, and onDestroy detaches the presenter's view from it.
 */
package com.pelnoren.student.mvp;

import android.os.Bundle;

import com.lib.base.app.view.BaseActivity;

import me.evvarix.mvplibrary.mvp.BasePresenter;

/**
 * MVP结构的Activity基类：onCreate 时由 createPresenter() 创建 Presenter，onDestroy 时解绑其View并取消其请求。
 */
public abstract class MvpBaseActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base setup, so the presenter does not exist before super.onCreate
        // returns, and subclasses must not use it earlier.
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createPresenter may return null, and a failed onCreate can leave the field unset, so
        // detaching is skipped then.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}

/*
 * MVP activity base that puts its content inside a SlidingMenu. Both setContentView forms pass the
 * view through the lazily created SlidingMenu, whose wrapper becomes the window content, and the
 * behind-content setters give menu views to the same SlidingMenu. The other SlidingActivityBase
 * methods forward directly to that one instance.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.view.ViewGroup;

import com.lib.ext.widget.slidingview.SlidingActivityBase;
import com.lib.ext.widget.slidingview.SlidingMenu;
import com.pelnoren.student.mvp.MvpBaseActivity;

import me.evvarix.mvplibrary.mvp.BasePresenter;

/**
 * 带侧滑菜单的MVP界面基类。setContentView 的内容放在 SlidingMenu 上面，setBehindContentView 设置左菜单。
 */
public abstract class SlidingFragmentActivity<P extends BasePresenter> extends MvpBaseActivity<P> implements SlidingActivityBase {

    private SlidingMenu slidingMenu;

    @Override
    public void setContentView(int layoutResID) {
        // Inflates through the menu, then goes through the View overload so both paths wrap the
        // content the same way.
        setContentView(getSlidingMenu().inflate(layoutResID));
    }

    @Override
    public void setContentView(View view) {
        // super receives the view returned by contentView, not the raw view. onContentViewSet runs
        // only after the window holds it.
        super.setContentView(getSlidingMenu().contentView(view));
        getSlidingMenu().onContentViewSet(this);
    }

    @Override
    public void setBehindContentView(int id) {
        setBehindContentView(getSlidingMenu().inflate(id));
    }

    @Override
    public void setBehindContentView(View v) {
        getSlidingMenu().setMenu(v);
    }

    /**
     * 菜单的大小由侧滑菜单决定，params 不起作用
     */
    @Override
    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        // Delegates to the single-argument form.
        setBehindContentView(v);
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        // Created on first use and then reused, so content, menu and toggle calls made in any
        // order share one instance.
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
        }
        return slidingMenu;
    }

    @Override
    public void toggle() {
        getSlidingMenu().toggle();
    }

    @Override
    public void showContent() {
        getSlidingMenu().showContent();
    }

    @Override
    public void showMenu() {
        getSlidingMenu().showMenu();
    }

    @Override
    public void showSecondaryMenu() {
        getSlidingMenu().showSecondaryMenu();
    }

    @Override
    public void setSlidingActionBarEnabled(boolean b) {
        getSlidingMenu().setSlidingActionBarEnabled(b);
    }
}

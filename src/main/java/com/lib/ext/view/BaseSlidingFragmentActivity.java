/*
 * Wraps every content view in a lazily created SlidingMenu and forwards the menu controls to it.
 * onCreate sends the user to the splash screen when BaseApp has no bufData. Each onResume asks the
 * push library whether a notification click started the activity and routes its custom content: a
 * JSON object with msgType goes to handleNotifyClick, anything else to openNotifyShow, with
 * refreshNotifyShow called first in both cases. Subclasses supply the splash class and these three
 * notification hooks.
 */
package com.lib.ext.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lib.base.app.BaseApp;
import com.lib.base.app.view.BusinessActivity;
import com.lib.ext.widget.slidingview.SlidingActivityBase;
import com.lib.ext.widget.slidingview.SlidingMenu;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带侧滑菜单的主界面基类。setContentView 的内容放在 SlidingMenu 上面，setBehindContentView 设置左菜单。
 * 本界面有自己的标题（在布局中），始终接收 EventBus 事件。
 * <p>
 * 点击推送通知打开本界面时，通知的自定义内容 {"msgType": 类型, "data": 数据} 交给 handleNotifyClick；
 * 没有类型的通知打开消息列表（openNotifyShow）。应用被系统回收后（没有登录用户）从启动页重新进入。
 */
public abstract class BaseSlidingFragmentActivity extends BusinessActivity implements SlidingActivityBase {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // finish() does not stop this method: super.onCreate still runs, as Android requires of
        // every onCreate, and the subclass's own onCreate runs on after it.
        if (BaseApp.getInstance().bufData == null) {
            startActivity(new Intent(this, getSplashActivityCls()));
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean useTitleDelegate() {
        return false;
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the one that brought this
        // running activity back.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
        if (clickedResult != null) {
            onNotifyClick(clickedResult.getCustomContent());
        }
    }

    private void onNotifyClick(String customContent) {
        refreshNotifyShow();
        JSONObject json = null;
        try {
            // A null payload becomes "", which JSONObject rejects, leaving json null.
            json = new JSONObject(customContent == null ? "" : customContent);
        } catch (JSONException e) {
            // 没有自定义内容的通知
        }
        if (json != null && json.has("msgType")) {
            // optInt gives 0 when msgType is not a number and optString gives "" when data is
            // missing, so {"msgType":3} calls handleNotifyClick(3, "").
            handleNotifyClick(json.optInt("msgType"), json.optString("data"));
        } else {
            openNotifyShow();
        }
    }

    /**
     * 没有登录用户时打开的启动页
     */
    protected abstract Class<? extends Activity> getSplashActivityCls();

    /**
     * 点击了 msgType 类型的通知，data 是通知带的数据（通常是JSON）
     */
    protected abstract void handleNotifyClick(int msgType, String data);

    /**
     * 显示消息列表
     */
    protected abstract void openNotifyShow();

    /**
     * 有新消息，刷新消息的显示
     */
    protected abstract void refreshNotifyShow();

    @Override
    public void setContentView(int layoutResID) {
        // Inflates through the menu, then goes through setContentView(View) so both overloads wrap
        // the content the same way.
        setContentView(getSlidingMenu().inflate(layoutResID));
    }

    @Override
    public void setContentView(View view) {
        // The activity's real content is the menu's wrapper around view; onContentViewSet runs
        // only after that wrapper is attached.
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
        setBehindContentView(v);
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        // Created on first use, so any content or menu call may create it; every later call
        // reaches the same menu.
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

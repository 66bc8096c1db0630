/*
 * Activity base for paged pull-to-refresh lists. It owns a PullRefreshListDelegate built with
 * itself as both host and IPullRefreshList. After every setContentView it rebinds that delegate to
 * the window's decor view, so the layout must contain pull_refresh_view. Subclasses supply the
 * adapter, URL, page params and response transform through IPullRefreshList, and the listener
 * setters forward to the delegate.
 */
package com.pelnoren.lib.view;

import android.view.View;

import com.lib.base.adapter.AbsBaseAdapter;
import com.lib.base.app.view.BusinessActivity;
import com.pelnoren.lib.model.respond.BaseRespond;

/**
 * 下拉刷新列表界面：setContentView 的布局中须有 pull_refresh_view（可 include layout_common_pullrefresh）。
 */
public abstract class PullRefreshListActivity<Respond extends BaseRespond, DataVo, Adapter extends AbsBaseAdapter<DataVo>>
        extends BusinessActivity implements IPullRefreshList<Respond, DataVo, Adapter> {

    /**
     * The field initializer runs before onCreate, so the delegate exists before any
     * setContentView. Passing this as BaseActivity binds the list requests to this activity.
     */
    private final PullRefreshListDelegate<Respond, DataVo, Adapter> pullRefreshListDelegate = new PullRefreshListDelegate<>(this, this);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Searching the whole decor view finds pull_refresh_view wherever it sits. The delegate
        // keeps its adapter across rebinds.
        pullRefreshListDelegate.bindView(getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        pullRefreshListDelegate.bindView(getWindow().getDecorView());
    }

    public PullRefreshListDelegate<Respond, DataVo, Adapter> getPullRefreshListDelegate() {
        return pullRefreshListDelegate;
    }

    public void setOnChangeDataFinishListener(PullRefreshListDelegate.OnChangeDataFinishListener listener) {
        pullRefreshListDelegate.setOnChangeDataFinishListener(listener);
    }

    public void setOnItemClickListener(PullRefreshListDelegate.OnItemClickListener<DataVo> listener) {
        pullRefreshListDelegate.setOnItemClickListener(listener);
    }
}

/*
 * Fragment base for paged pull-to-refresh lists. It inflates layout_common_pullrefresh unless a
 * subclass overrides onCreateView, then binds its PullRefreshListDelegate to the created view in
 * onSubViewCreated. Subclasses implement IPullRefreshList for the adapter, URL, params and
 * transform, and the listener setters just forward to the delegate.
 */
package com.pelnoren.lib.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.base.adapter.AbsBaseAdapter;
import com.lib.base.app.view.BusinessFragment;
import com.pelnoren.lib.R;
import com.pelnoren.lib.model.respond.BaseRespond;

/**
 * 下拉刷新列表Fragment：界面默认为 layout_common_pullrefresh；子类自己的布局中须有 pull_refresh_view。
 */
public abstract class PullRefreshListFragment<Respond extends BaseRespond, DataVo, Adapter extends AbsBaseAdapter<DataVo>>
        extends BusinessFragment implements IPullRefreshList<Respond, DataVo, Adapter> {

    /**
     * Built with this as BaseFragment, so list requests are bound to the fragment. The delegate is
     * a field, so it keeps its adapter when the view is rebound.
     */
    private final PullRefreshListDelegate<Respond, DataVo, Adapter> pullRefreshListDelegate = new PullRefreshListDelegate<>(this, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_common_pullrefresh, container, false);
    }

    @Override
    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
        super.onSubViewCreated(view, savedInstanceState);
        // The view passed here must contain pull_refresh_view, whichever layout onCreateView
        // inflated.
        pullRefreshListDelegate.bindView(view);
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

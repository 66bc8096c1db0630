/*
 * Drives a paged list shared by the activity and fragment bases. bindView finds the
 * PullToRefreshView and its ListView, attaches the adapter, and wires the header refresh to
 * request(1) and the footer load to request(pageNo + 1). request builds a SimpleRequest from the
 * host's URL and page params and parses into the Respond class found by reflection. It hands the
 * transformed rows to onReceive, which replaces or appends data, moves pageNo, and ends the view's
 * refresh or load through onFinish. bindView must run before any request, because the callbacks
 * use the view fields it sets.
 */
package com.pelnoren.lib.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lib.base.adapter.AbsBaseAdapter;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.app.view.BaseFragment;
import com.lib.base.utils.ToastUtil;
import com.pelnoren.lib.R;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.SimpleRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 下拉刷新列表的实现：在界面中找到 pull_refresh_view（PullToRefreshView）及其列表，按页向
 * IPullRefreshList 给出的接口请求数据。下拉刷新请求第1页并替换列表，滚动到底部请求下一页并追加；
 * 下一页没有数据时提示没有更多。
 */
public class PullRefreshListDelegate<Respond extends BaseRespond, DataVo, Adapter extends AbsBaseAdapter<DataVo>> {

    /**
     * 数据刷新或加载完成的监听
     */
    public interface OnChangeDataFinishListener {

        void onRefreshFinish();

        void onLoadMoreFinish();
    }

    /**
     * 列表项点击监听，给出该项的数据及其在数据中的位置
     */
    public interface OnItemClickListener<T> {

        void onItemClick(AdapterView<?> parent, View view, T bean, int position);
    }

    private final IPullRefreshList<Respond, DataVo, Adapter> pullRefreshList;
    private final BaseActivity activity;
    /**
     * Exactly one of activity and fragment is non-null, chosen by the constructor. request builds
     * its SimpleRequest from that host.
     */
    private final BaseFragment fragment;
    private PullToRefreshView pullToRefreshView;
    private ListView listView;
    private Adapter adapter;
    /**
     * 已加载到的页码
     */
    private int pageNo = 1;
    private OnChangeDataFinishListener onChangeDataFinishListener;
    private OnItemClickListener<DataVo> onItemClickListener;

    PullRefreshListDelegate(BaseActivity activity, IPullRefreshList<Respond, DataVo, Adapter> pullRefreshList) {
        this.activity = activity;
        this.fragment = null;
        this.pullRefreshList = pullRefreshList;
    }

    PullRefreshListDelegate(BaseFragment fragment, IPullRefreshList<Respond, DataVo, Adapter> pullRefreshList) {
        this.activity = null;
        this.fragment = fragment;
        this.pullRefreshList = pullRefreshList;
    }

    /**
     * 使用 root 中的 pull_refresh_view；界面重建时重新调用，数据保留
     */
    void bindView(View root) {
        pullToRefreshView = (PullToRefreshView) root.findViewById(R.id.pull_refresh_view);
        listView = pullToRefreshView.getListView();
        // The adapter is created once and reused, so rows survive a rebind after the view is
        // recreated.
        if (adapter == null) {
            adapter = pullRefreshList.newAdapterInstance();
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header views take the first positions, so position is shifted to a data index.
                // Taps on headers or on anything past the last row fall outside 0..count-1 and are
                // ignored.
                int index = position - listView.getHeaderViewsCount();
                if (onItemClickListener != null && index >= 0 && index < adapter.getCount()) {
                    onItemClickListener.onItemClick(parent, view, adapter.getItem(index), index);
                }
            }
        });
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                request(1);
            }

            @Override
            public void onFooterLoad() {
                // Asks for the page after the last one that returned rows. pageNo moves only on a
                // non-empty result, so after an error or an empty page the next scroll retries the
                // same page number.
                request(pageNo + 1);
            }
        });
    }

    /**
     * 显示刷新中并重新加载第1页
     */
    public void headerRefreshing() {
        if (pullToRefreshView != null) {
            pullToRefreshView.headerRefreshing();
        }
    }

    public PullToRefreshView getPullToRefreshView() {
        return pullToRefreshView;
    }

    public ListView getListView() {
        return listView;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnChangeDataFinishListener(OnChangeDataFinishListener onChangeDataFinishListener) {
        this.onChangeDataFinishListener = onChangeDataFinishListener;
    }

    public void setOnItemClickListener(OnItemClickListener<DataVo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void request(final int page) {
        SimpleRequest<Respond> request = activity != null ? new SimpleRequest<Respond>(activity) : new SimpleRequest<Respond>(fragment);
        request.setUrl(pullRefreshList.getRequestDataUrl());
        request.setParams(pullRefreshList.getRequestParams(page));
        // The response class is read from the host's generic superclass, so the host's class must
        // extend the base with a concrete Respond type.
        request.setClz(respondClass());
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<Respond>() {
            @Override
            public void onReceiveSuccess(Respond respond) {
                onReceive(page, pullRefreshList.transform(respond));
            }
        });
        // 业务错误与网络错误都提示后结束刷新或加载
        request.setOnReceiveErrorListener(new SimpleRequest.SimpleReceiveErrorListener() {
            @Override
            public void onReceiveError(String retCode, String errMsg) {
                // super shows the error. onFinish then resets the header or footer so the next
                // pull or scroll can start.
                super.onReceiveError(retCode, errMsg);
                onFinish(page);
            }
        });
        request.post();
    }

    private void onReceive(int page, ArrayList<DataVo> datas) {
        if (page == 1) {
            // Page 1 replaces all rows with whatever transform returned and resets pageNo.
            adapter.setData(datas);
            pageNo = 1;
        } else if (datas != null && !datas.isEmpty()) {
            adapter.addData(datas);
            pageNo = page;
        } else {
            ToastUtil.showShort(listView.getContext().getString(R.string.pull_refresh_no_more));
        }
        adapter.notifyDataSetChanged();
        // The view returns to idle before the listeners run, so a listener may start a new
        // refresh.
        onFinish(page);
        if (onChangeDataFinishListener != null) {
            if (page == 1) {
                onChangeDataFinishListener.onRefreshFinish();
            } else {
                onChangeDataFinishListener.onLoadMoreFinish();
            }
        }
    }

    private void onFinish(int page) {
        if (page == 1) {
            pullToRefreshView.onHeaderRefreshComplete();
        } else {
            pullToRefreshView.onFooterLoadComplete();
        }
    }

    /**
     * 应答类：列表界面类声明的第一个泛型参数
     */
    @SuppressWarnings("unchecked")
    private Class<Respond> respondClass() {
        // Walks up from the host's runtime class until a superclass is parameterized and takes its
        // first type argument. For example, MyActivity extending
        // PullRefreshListActivity<NewsRespond, News, NewsAdapter> yields NewsRespond.
        Type type = pullRefreshList.getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (Class<Respond>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}

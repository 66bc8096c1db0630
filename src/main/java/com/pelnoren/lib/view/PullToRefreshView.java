/*
 * A vertical LinearLayout that wraps one ListView with a header tip above it and a footer tip
 * below it. It runs a small state machine: IDLE; PULLING while the user drags down from the top;
 * REFRESHING after a long enough pull or a headerRefreshing call; LOADING after a scroll stops on
 * the last row. Interception starts PULLING, onTouchEvent sizes the header and decides on release,
 * and the scroll listener starts footer loading. Each start calls the OnRefreshListener. The owner
 * must then call onHeaderRefreshComplete or onFooterLoadComplete to get back to IDLE, because no
 * new refresh or load starts otherwise.
 */
package com.pelnoren.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnoren.lib.R;

/**
 * 下拉刷新、上拉加载更多的列表容器，布局中包含一个 ListView（layout_common_pullrefresh /
 * layout_delete_pullrefresh）。列表在顶部时向下拉过一定距离松手即刷新；滚动到列表底部时加载更多。
 */
public class PullToRefreshView extends LinearLayout {

    interface OnRefreshListener {

        void onHeaderRefresh();

        void onFooterLoad();
    }

    private static final int IDLE = 0;
    private static final int PULLING = 1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;

    /**
     * The minimum downward travel before a drag counts as a pull, so taps and small jitters still
     * reach the list.
     */
    private final int touchSlop;
    /**
     * 下拉超过这个高度松手才刷新，也是刷新时头部的高度
     */
    private final int refreshHeight;
    private TextView headerView;
    private TextView footerView;
    private ListView listView;
    private OnRefreshListener onRefreshListener;
    private boolean loadMoreEnable = true;
    private int state = IDLE;
    /**
     * The Y of the last ACTION_DOWN seen during interception; pull distance is measured from it.
     */
    private float downY;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50dp converted to pixels, for example 150px at density 3.
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a ListView child. If there are several, the last one is used.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
            }
        }
        // Zero height with weight 1 makes the list fill whatever space the header and footer
        // leave.
        listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        headerView = newTipView();
        // The header starts collapsed at index 0 above the list. The footer has a fixed height and
        // stays hidden until a load starts.
        headerView.setHeight(0);
        addView(headerView, 0);
        footerView = newTipView();
        footerView.setHeight(refreshHeight);
        footerView.setText(R.string.pull_refresh_loading);
        footerView.setVisibility(GONE);
        addView(footerView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading is checked only when scrolling comes to rest on the last row, not on
                // every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE && isAtBottom()) {
                    footerLoading();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private TextView newTipView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    ListView getListView() {
        return listView;
    }

    void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 是否在滚动到底部时加载更多，默认加载
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    /**
     * 显示刷新中并开始刷新；正在刷新或加载时不再开始
     */
    void headerRefreshing() {
        if (state == REFRESHING || state == LOADING) {
            return;
        }
        state = REFRESHING;
        headerView.setText(R.string.pull_refresh_refreshing);
        headerView.setHeight(refreshHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onHeaderRefresh();
        }
    }

    void onHeaderRefreshComplete() {
        headerView.setHeight(0);
        state = IDLE;
    }

    private void footerLoading() {
        // Skipped when loading is disabled, when any pull, refresh or load is running, or when the
        // list has no adapter or no data to page after.
        if (!loadMoreEnable || state != IDLE || listView.getAdapter() == null || listView.getAdapter().isEmpty()) {
            return;
        }
        state = LOADING;
        footerView.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onFooterLoad();
        }
    }

    void onFooterLoadComplete() {
        footerView.setVisibility(GONE);
        state = IDLE;
    }

    private boolean isAtTop() {
        // Counts as top when the list has no children yet, or when the first row is at position 0
        // and fully below the top padding.
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    private boolean isAtBottom() {
        int count = listView.getCount();
        // True only when the list has items and its last position, which counts any ListView
        // footers, is visible.
        return count > 0 && listView.getLastVisiblePosition() == count - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false on down so the list still gets the gesture. The rest of the gesture is
        // taken over only once the finger has moved down past touchSlop while idle with the list
        // at its top.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE
                && ev.getY() - downY > touchSlop && isAtTop()) {
            state = PULLING;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != PULLING) {
            return super.onTouchEvent(ev);
        }
        // 头部随手指下拉，距离减半显得有阻力
        int height = (int) Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                headerView.setHeight(height);
                headerView.setText(height >= refreshHeight ? R.string.pull_refresh_release : R.string.pull_refresh_pull);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The state goes to IDLE first, because headerRefreshing refuses to start while
                // refreshing or loading.
                state = IDLE;
                // A cancel always collapses the header, even when it is past the threshold.
                if (height >= refreshHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    headerRefreshing();
                } else {
                    headerView.setHeight(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}

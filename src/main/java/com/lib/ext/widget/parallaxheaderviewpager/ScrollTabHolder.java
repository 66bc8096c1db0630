/*
 * Contract for pages under a shared parallax header to report their scrolling and to be told to
 * align their scroll.
 */
package com.lib.ext.widget.parallaxheaderviewpager;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ScrollView;

public interface ScrollTabHolder
{
    /**
     * Implementations adjust their own scroll using the given scroll and header heights.
     */
    void adjustScroll(int scrollHeight, int headerHeight);

    void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    void onScrollViewScroll(ScrollView sv, int i, int i1, int i2, int i3, int pagePosition);

    void onRecyclerViewScroll(RecyclerView rv, int newState, int pagePosition);
}

package com.lib.ext.widget.focuspicture.autoscrollviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a PagerAdapter so its pages repeat without end: page n shows the wrapped page
 * n mod count, so paging past the last picture comes back to the first.
 */
public class InfiniteLoopViewPagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;

    public InfiniteLoopViewPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position % adapter.getCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position % adapter.getCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }
}

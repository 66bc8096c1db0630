package com.lib.base.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items. The list handed to the constructor is kept (not copied), so a
 * caller that refills its own list and calls notifyDataSetChanged shows the new rows. The data
 * methods change the list only; callers call notifyDataSetChanged themselves.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected List<T> datas;

    public AbsBaseAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the rows with the given items (none for null).
     */
    public void setData(List<T> newDatas) {
        if (newDatas != datas) {
            datas.clear();
            if (newDatas != null) {
                datas.addAll(newDatas);
            }
        }
        sortData(datas);
    }

    /**
     * Appends the given items after the present rows.
     */
    public void addData(List<T> newDatas) {
        if (newDatas != null && newDatas != datas) {
            datas.addAll(newDatas);
        }
        sortData(datas);
    }

    public void clearData() {
        datas.clear();
    }

    /**
     * Called after setData and addData with the whole list, to put it in display order. The
     * default keeps the order the items came in (the server's order); subclasses may reorder
     * the list in place.
     */
    public void sortData(List<T> datas) {
    }
}

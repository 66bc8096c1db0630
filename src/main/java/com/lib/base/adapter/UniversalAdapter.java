package com.lib.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows all come from one layout. Subclasses fill a row in setupViews through the
 * row's UniversalViewHolder; rows are recycled, so setupViews must set every state it changes.
 */
public abstract class UniversalAdapter<T> extends AbsBaseAdapter<T> {

    /** The context the rows are inflated in, for subclasses' resources and toasts. */
    protected final Context mContext;
    private final int layoutId;

    /**
     * Starts with no rows; they come later through setData or addData.
     */
    public UniversalAdapter(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    public UniversalAdapter(Context context, List<T> datas, int layoutId) {
        super(datas);
        this.mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UniversalViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new UniversalViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        } else {
            viewHolder = (UniversalViewHolder) convertView.getTag();
        }
        setupViews(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    /**
     * Fills the row of the item at position.
     */
    public abstract void setupViews(UniversalViewHolder viewHolder, T item, int position);
}

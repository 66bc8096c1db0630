// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base,
// not served here): a RecyclerView adapter of one row layout over a list the caller keeps.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final int mLayoutResId;
    /**
     * The caller's own list: change it and notify the adapter.
     */
    protected final List<T> mData;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Fills the row of the holder with the item.
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onRecyclerViewItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onRecyclerViewItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows. This stub has no header, footer, empty-view or load-more
        // rows, unlike BaseQuickAdapter, whose count includes them.
        return mData.size();
    }
}

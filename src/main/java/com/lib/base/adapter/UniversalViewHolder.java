package com.lib.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one row view, kept as the row's tag; looks each child up by id once and caches it.
 */
public class UniversalViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    UniversalViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The child with the given id, cast to the type the caller asks for.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

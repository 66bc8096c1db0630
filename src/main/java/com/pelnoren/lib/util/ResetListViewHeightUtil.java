/*
 * Sets a ListView's height to the sum of every row's measured height plus the dividers between
 * rows. A list placed inside a scrolling parent then shows all rows instead of scrolling itself.
 */
package com.pelnoren.lib.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在ScrollView中的ListView按全部子项的高度设置自身高度。
 */
public class ResetListViewHeightUtil {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // 未布局时宽度为0，按不限宽度测量
        int width = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView and measured with unlimited height,
            // which gives its natural size.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Three 40px rows with a 1px divider give 120 + 2 = 122;
        // an empty adapter gives 0. The height is computed once per call, so it goes stale when
        // the adapter's data changes.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}

package com.pelnoren.lib.view.loopview;

/**
 * 滚轮滚动监听器
 */
public interface OnItemSelectedListener {
    /**
     * Item被选中时调用
     * @param index  数据中item的索引值
     *
     */
    void onItemSelected(int index);
}

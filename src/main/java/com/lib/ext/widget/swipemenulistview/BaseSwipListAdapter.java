/*
 * BaseAdapter base for swipe-menu lists, adding a per-row check of whether that row may swipe open
 * its menu.
 */
package com.lib.ext.widget.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * 自定义BaseAdapter
 */

public abstract class BaseSwipListAdapter extends BaseAdapter {

    /*
        * 获取是否有侧滑菜单； true为有；默认都有
        * 例如：不让某一行数据侧滑出来菜单，这里就返回false
        */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }

}

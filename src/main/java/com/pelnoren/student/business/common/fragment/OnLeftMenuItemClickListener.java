/*
 * Callback receiving a side-menu entry id; both LeftFragment and MainActivity implement it.
 */
package com.pelnoren.student.business.common.fragment;

public interface OnLeftMenuItemClickListener {

    /**
     * 左侧菜单项点击事件，可以根据id进行区分
     */
    void onMenuItemClick(int menuId);
}

package com.lib.ext.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one row of a SwipeMenuListView: its items from left to right. A SwipeMenuCreator
 * fills it once for each row view.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}

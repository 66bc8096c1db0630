/*
 * Callback that fills in a SwipeMenu object passed in by the caller.
 */
package com.lib.ext.widget.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}

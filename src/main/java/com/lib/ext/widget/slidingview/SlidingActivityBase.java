/*
 * Methods an activity exposes to host a SlidingMenu: setting the view behind the content, and
 * switching between content and menus.
 */
package com.lib.ext.widget.slidingview;

import android.view.View;
import android.view.ViewGroup;

/**
 * SlidingMenu对Activity的模板类<br>
 */
public interface SlidingActivityBase {

    /**
     * Overloads set the behind view by int id, by View, or by View with layout parameters.
     */
    public void setBehindContentView(int id);
    
    public void setBehindContentView(View v);

    public void setBehindContentView(View v, ViewGroup.LayoutParams params);
    
    public SlidingMenu getSlidingMenu();
    
    public void toggle();
    
    public void showContent();

    public void showMenu();

    public void showSecondaryMenu();

    public void setSlidingActionBarEnabled(boolean b);

}

package com.lib.ext.widget.datepicker.wheelview;

/**
 * Wheel item click listener interface. The onItemClicked() method is called whenever a wheel item is
 * clicked Wheel scrolling generates an item click event Wheel scrolling is not performed if an item is
 * clicked from the center of the wheel
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when an item clicked
     * @param wheel the wheel view
     * @param itemIndex the index clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);

}

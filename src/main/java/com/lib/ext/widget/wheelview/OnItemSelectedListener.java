/*
 * Callback that receives the index of the item just selected.
 */
package com.lib.ext.widget.wheelview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

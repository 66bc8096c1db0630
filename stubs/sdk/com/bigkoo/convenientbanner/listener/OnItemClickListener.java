// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener, not
// served here).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * position is the index of the tapped page in the data given to setPages.
     */
    void onItemClick(int position);
}

// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner.holder, not
// served here).
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}

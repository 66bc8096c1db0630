/*
 * Binds the list view of the layout with id lv_booking_info to
 * BookingCoachListFragment.lvBookingInfo when inject runs, and clears the field again in reset.
 */
package com.pelnoren.student.business.common.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class BookingCoachListFragment$$ViewInjector<T extends com.pelnoren.student.business.common.fragment.BookingCoachListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.lv_booking_info, "field 'lvBookingInfo'");
        target.lvBookingInfo = (ListView) finder.castView(view, R.id.lv_booking_info, "field 'lvBookingInfo'");
    }

    @Override public void reset(T target) {
        target.lvBookingInfo = null;
    }
}

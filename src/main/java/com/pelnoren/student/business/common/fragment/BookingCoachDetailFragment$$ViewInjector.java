/*
 * Binds five views of a BookingCoachDetailFragment by id: the booking time list and four clickable
 * views (selected text, selected time, selected row and booking image). Each clickable view is
 * stored in its field and gets a debouncing listener. The listener passes the clicked view to the
 * fragment's single onClick(View), which tells the views apart by id. Every lookup is required, so
 * a layout missing any id fails during inject. reset nulls all five fields so the fragment drops
 * its view references.
 */
package com.pelnoren.student.business.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class BookingCoachDetailFragment$$ViewInjector<T extends com.pelnoren.student.business.common.fragment.BookingCoachDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.lv_booking_time_list, "field 'lvBookingTimeList'");
    target.lvBookingTimeList = finder.castView(view, R.id.lv_booking_time_list, "field 'lvBookingTimeList'");
    view = finder.findRequiredView(source, R.id.tv_selected_text, "field 'tvSelectedText' and method 'onClick'");
    target.tvSelectedText = finder.castView(view, R.id.tv_selected_text, "field 'tvSelectedText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Passing p0 through lets onClick switch on the view id. The same pattern repeats for
          // the other three clickable views.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_selected_time, "field 'tvSelectedTime' and method 'onClick'");
    target.tvSelectedTime = finder.castView(view, R.id.tv_selected_time, "field 'tvSelectedTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_selected, "field 'rlSelected' and method 'onClick'");
    target.rlSelected = finder.castView(view, R.id.rl_selected, "field 'rlSelected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_booking, "field 'ivBooking' and method 'onClick'");
    target.ivBooking = finder.castView(view, R.id.iv_booking, "field 'ivBooking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.lvBookingTimeList = null;
    target.tvSelectedText = null;
    target.tvSelectedTime = null;
    target.rlSelected = null;
    target.ivBooking = null;
  }
}

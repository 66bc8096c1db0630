/*
 * Wires BookingCoachDialog's nine annotated view fields from its content by resource id, in the
 * ButterKnife injector style. The close, cancel and booking views also get debounced click
 * listeners that forward to the dialog's onClick. reset nulls the same nine fields. The dialog's
 * ButterKnife.inject(this) call is what drives inject.
 */
package com.pelnoren.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class BookingCoachDialog$$ViewInjector<T extends BookingCoachDialog> implements ButterKnife.Injector<T> {
  /**
   * A single view variable is reused: each view is found, cast into its field and, for the
   * clickable views, given a listener before the next lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    // The description names both the field and onClick, because this view also needs a click
    // binding.
    view = finder.findRequiredView(source, R.id.tv_dialog_close, "field 'tvDialogClose' and method 'onClick'");
    target.tvDialogClose = finder.castView(view, R.id.tv_dialog_close, "field 'tvDialogClose'");
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // run again, so a double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_booking_time, "field 'tvBookingTime'");
    target.tvBookingTime = finder.castView(view, R.id.tv_booking_time, "field 'tvBookingTime'");
    view = finder.findRequiredView(source, R.id.tv_booking_time_peroid, "field 'tvBookingTimePeroid'");
    target.tvBookingTimePeroid = finder.castView(view, R.id.tv_booking_time_peroid, "field 'tvBookingTimePeroid'");
    view = finder.findRequiredView(source, R.id.tv_booking_subject, "field 'tvBookingSubject'");
    target.tvBookingSubject = finder.castView(view, R.id.tv_booking_subject, "field 'tvBookingSubject'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel' and method 'onClick'");
    target.tvDialogCancel = finder.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dialog_booking, "field 'tvDialogBooking' and method 'onClick'");
    target.tvDialogBooking = finder.castView(view, R.id.tv_dialog_booking, "field 'tvDialogBooking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_preserve_time, "field 'tvPreserveTime'");
    target.tvPreserveTime = finder.castView(view, R.id.tv_preserve_time, "field 'tvPreserveTime'");
  }

  /**
   * Only the field references are cleared. The click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.tvDialogTitle = null;
    target.tvDialogClose = null;
    target.tvBookingTime = null;
    target.tvBookingTimePeroid = null;
    target.tvBookingSubject = null;
    target.tvNotice = null;
    target.tvDialogCancel = null;
    target.tvDialogBooking = null;
    target.tvPreserveTime = null;
  }
}

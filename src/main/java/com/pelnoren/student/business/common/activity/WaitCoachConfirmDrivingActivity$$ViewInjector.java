/*
 * Binds the tv_cancel_driving view of a WaitCoachConfirmDrivingActivity. It stores the view in
 * tvCancelDriving and sends its debounced clicks to onClick. reset nulls that field so the
 * activity stops holding the view.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class WaitCoachConfirmDrivingActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.WaitCoachConfirmDrivingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One required lookup serves both the field and the click handler. A missing view fails here,
    // and the description string names both bindings in the error.
    view = finder.findRequiredView(source, R.id.tv_cancel_driving, "field 'tvCancelDriving' and method 'onClick'");
    target.tvCancelDriving = finder.castView(view, R.id.tv_cancel_driving, "field 'tvCancelDriving'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvCancelDriving = null;
  }
}

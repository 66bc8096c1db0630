/*
 * Fills the annotated view fields of a DrivingSignInActivity from a source and wires two click
 * handlers. Each view is looked up by id, cast to the field's type and stored on the target. The
 * tv_operation_btn view gets a debouncing listener that calls operation, and btn_sign_in_phone
 * gets one that calls callCoachPhone. reset later clears the stored fields.
 */
package com.pelnoren.student.business.traincar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class DrivingSignInActivity$$ViewInjector<T extends DrivingSignInActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs this id, so ButterKnife's error
    // for a missing required view says what it was for.
    view = finder.findRequiredView(source, R.id.ci_sign_in_head, "field 'ci_sign_in_head'");
    target.ci_sign_in_head = finder.castView(view, R.id.ci_sign_in_head, "field 'ci_sign_in_head'");
    view = finder.findRequiredView(source, R.id.tv_coach_name, "field 'tv_coach_name'");
    target.tv_coach_name = finder.castView(view, R.id.tv_coach_name, "field 'tv_coach_name'");
    view = finder.findRequiredView(source, R.id.small_rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.small_rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_driving_time, "field 'tv_driving_time'");
    target.tv_driving_time = finder.castView(view, R.id.tv_driving_time, "field 'tv_driving_time'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_status, "field 'tvSignInStatus'");
    target.tvSignInStatus = finder.castView(view, R.id.tv_sign_in_status, "field 'tvSignInStatus'");
    view = finder.findRequiredView(source, R.id.small_car, "field 'smallCar'");
    target.smallCar = finder.castView(view, R.id.small_car, "field 'smallCar'");
    // The same view that was just cast into operationBtn also gets the click listener, so one
    // lookup serves both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_operation_btn, "field 'operationBtn' and method 'operation'");
    target.operationBtn = finder.castView(view, R.id.tv_operation_btn, "field 'operationBtn'");
    // DebouncingOnClickListener drops taps that come while an earlier tap is still being handled,
    // so a quick double tap calls operation only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.operation(view);
        }
      });
    // The phone button is bound only to a method and no field, so reset below has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_sign_in_phone, "method 'callCoachPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.callCoachPhone(view);
        }
      });
  }

  /**
   * Nulls exactly the seven fields that inject assigned. The click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.ci_sign_in_head = null;
    target.tv_coach_name = null;
    target.ratingBar = null;
    target.tv_driving_time = null;
    target.tvSignInStatus = null;
    target.smallCar = null;
    target.operationBtn = null;
  }
}

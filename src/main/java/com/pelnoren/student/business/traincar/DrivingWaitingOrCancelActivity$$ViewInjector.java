/*
 * Binds the views of the lesson waiting-or-cancel screen into the activity's fields and wires its
 * back control, in the form of a Butter Knife generated injector. inject looks up each view by id
 * in source and casts it to the field's type. reset clears the same five fields so the activity
 * stops holding those views. Each string argument names the field or method it belongs to, and
 * that name appears in the error raised when a required view is missing from the layout.
 */
package com.pelnoren.student.business.traincar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

// Generated code from Butter Knife. Do not modify!
public class DrivingWaitingOrCancelActivity$$ViewInjector<T extends com.pelnoren.student.business.traincar.DrivingWaitingOrCancelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id used here must exist in the
    // inflated layout before inject runs.
    view = finder.findRequiredView(source, R.id.ci_head_pic, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.ci_head_pic, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_coach_name, "field 'tv_coach_name'");
    target.tv_coach_name = finder.castView(view, R.id.tv_coach_name, "field 'tv_coach_name'");
    view = finder.findRequiredView(source, R.id.medium_rating_bar, "field 'mediumRatingBar'");
    target.mediumRatingBar = finder.castView(view, R.id.medium_rating_bar, "field 'mediumRatingBar'");
    view = finder.findRequiredView(source, R.id.lv_driving_waiting, "field 'lv_driving_waiting'");
    target.lv_driving_waiting = finder.castView(view, R.id.lv_driving_waiting, "field 'lv_driving_waiting'");
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'signUpBtn'");
    target.signUpBtn = finder.castView(view, R.id.tv_sign_up, "field 'signUpBtn'");
    // The back control gets a click handler but no field. The debouncing listener filters rapid
    // repeat clicks before it calls back on the target.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listener set on the back view in inject
   * stays attached.
   */
  @Override public void reset(T target) {
    target.circleImageView = null;
    target.tv_coach_name = null;
    target.mediumRatingBar = null;
    target.lv_driving_waiting = null;
    target.signUpBtn = null;
  }
}

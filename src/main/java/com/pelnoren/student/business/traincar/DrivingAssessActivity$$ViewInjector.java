/*
 * Connects the assessment activity's annotated fields and click methods to the views of its
 * inflated layout, and later drops those field references. inject looks up each id through the
 * Finder from source, casts the view to the field's declared type and writes it straight onto the
 * target. Four of the lookups also attach a DebouncingOnClickListener that forwards clicks to
 * submitAssess, share, callPhone or back. reset nulls every field inject wrote but leaves the
 * click listeners on the views. inject must run after the layout is inflated, which the activity
 * ensures by calling ButterKnife.inject right after setContentView.
 */
package com.pelnoren.student.business.traincar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrarex.R;

/**
 * This class has to live in the activity's package because it assigns the activity's
 * package-private fields directly. T is bounded by the activity so those assignments compile for
 * it and for any subclass.
 */
public class DrivingAssessActivity$$ViewInjector<T extends com.pelnoren.student.business.traincar.DrivingAssessActivity> implements ButterKnife.Injector<T> {

  /**
   * A single local holds each looked-up view in turn. The description string passed with each id
   * is what ButterKnife puts in its error message, so it names the field or method that id serves.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so every id here must
    // exist in activity_driving_assess. These first two ids come from the fenrarex resources, and the
    // rest from the app's own.
    view = finder.findRequiredView(source, R.id.title_bar_left_btn, "field 'title_bar_left_btn'");
    // The view is converted to the declared type of the field. Changing a widget's class in the
    // layout without changing the field type therefore makes inject fail at this line rather than
    // later.
    target.title_bar_left_btn = finder.castView(view, R.id.title_bar_left_btn, "field 'title_bar_left_btn'");
    view = finder.findRequiredView(source, R.id.title_bar_title_show, "field 'title_bar_title_show'");
    target.title_bar_title_show = finder.castView(view, R.id.title_bar_title_show, "field 'title_bar_title_show'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.title_bar_first_btn, "field 'title_bar_first_btn'");
    target.title_bar_first_btn = finder.castView(view, com.gzjt.mdsstudent.R.id.title_bar_first_btn, "field 'title_bar_first_btn'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.title_bar_second_btn, "field 'title_bar_second_btn'");
    target.title_bar_second_btn = finder.castView(view, com.gzjt.mdsstudent.R.id.title_bar_second_btn, "field 'title_bar_second_btn'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.ci_sign_in_head, "field 'ci_sign_in_head'");
    target.ci_sign_in_head = finder.castView(view, com.gzjt.mdsstudent.R.id.ci_sign_in_head, "field 'ci_sign_in_head'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.tv_driving_time, "field 'tv_driving_time'");
    target.tv_driving_time = finder.castView(view, com.gzjt.mdsstudent.R.id.tv_driving_time, "field 'tv_driving_time'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.tv_coach_name, "field 'tv_coach_name'");
    target.tv_coach_name = finder.castView(view, com.gzjt.mdsstudent.R.id.tv_coach_name, "field 'tv_coach_name'");
    // The field name need not match the id: tv_assess_status fills assessStatusShow, and the
    // message uses the field name.
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.tv_assess_status, "field 'assessStatusShow'");
    target.assessStatusShow = finder.castView(view, com.gzjt.mdsstudent.R.id.tv_assess_status, "field 'assessStatusShow'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.small_rating_bar, "field 'smallRatingBar'");
    target.smallRatingBar = finder.castView(view, com.gzjt.mdsstudent.R.id.small_rating_bar, "field 'smallRatingBar'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.medium_rating_bar_rating_bar, "field 'mediumRatingBarRatingBar'");
    target.mediumRatingBarRatingBar = finder.castView(view, com.gzjt.mdsstudent.R.id.medium_rating_bar_rating_bar, "field 'mediumRatingBarRatingBar'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.tv_sign_in_time, "field 'tvSignUpTime'");
    target.tvSignUpTime = finder.castView(view, com.gzjt.mdsstudent.R.id.tv_sign_in_time, "field 'tvSignUpTime'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.tv_sign_out_time, "field 'tvSignOutTime'");
    target.tvSignOutTime = finder.castView(view, com.gzjt.mdsstudent.R.id.tv_sign_out_time, "field 'tvSignOutTime'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.tv_driving_used_time, "field 'tvDrivingUsedTime'");
    target.tvDrivingUsedTime = finder.castView(view, com.gzjt.mdsstudent.R.id.tv_driving_used_time, "field 'tvDrivingUsedTime'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.ll_driving_statistics, "field 'drivingStatistics'");
    target.drivingStatistics = finder.castView(view, com.gzjt.mdsstudent.R.id.ll_driving_statistics, "field 'drivingStatistics'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.cb_1, "field 'cb1'");
    // The check boxes are bound one by one, and submitAssess sends their states in this same
    // order, cb1 to cb4.
    target.cb1 = finder.castView(view, com.gzjt.mdsstudent.R.id.cb_1, "field 'cb1'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.cb_2, "field 'cb2'");
    target.cb2 = finder.castView(view, com.gzjt.mdsstudent.R.id.cb_2, "field 'cb2'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.cb_3, "field 'cb3'");
    target.cb3 = finder.castView(view, com.gzjt.mdsstudent.R.id.cb_3, "field 'cb3'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.cb_4, "field 'cb4'");
    target.cb4 = finder.castView(view, com.gzjt.mdsstudent.R.id.cb_4, "field 'cb4'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.rl_checkbox_area, "field 'checkBoxArea'");
    target.checkBoxArea = finder.castView(view, com.gzjt.mdsstudent.R.id.rl_checkbox_area, "field 'checkBoxArea'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.et_other_assess, "field 'etOtherAssess'");
    target.etOtherAssess = finder.castView(view, com.gzjt.mdsstudent.R.id.et_other_assess, "field 'etOtherAssess'");
    // One lookup serves both the field and the click binding, so the description mentions both.
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.btn_assess_submit, "field 'assessSubmitBtn' and method 'submitAssess'");
    target.assessSubmitBtn = finder.castView(view, com.gzjt.mdsstudent.R.id.btn_assess_submit, "field 'assessSubmitBtn'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls submitAssess once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitAssess();
      }
    });
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.layout_already_assess_area, "field 'alreadyAssessAreaLayout'");
    // The field is typed as plain View, so the found view is stored as is without a cast.
    target.alreadyAssessAreaLayout = view;
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.ll_assess_area, "field 'assessArea'");
    target.assessArea = finder.castView(view, com.gzjt.mdsstudent.R.id.ll_assess_area, "field 'assessArea'");
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.btn_share, "field 'shareGoodCoach' and method 'share'");
    target.shareGoodCoach = finder.castView(view, com.gzjt.mdsstudent.R.id.btn_share, "field 'shareGoodCoach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, com.gzjt.mdsstudent.R.id.tv_subject, "field 'tvSubject'");
    // The phone and back buttons are bound only for clicks: no field keeps them, which is why
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.btn_sign_in_phone, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.callPhone();
      }
    });
    view = finder.findRequiredView(source, com.gzjt.mdsstudent.R.id.btn_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Clears the 25 fields that inject assigned, so the target stops referring to the old views.
   * Listeners set in inject stay attached, and activity code that touches these fields afterwards
   * sees null.
   */
  @Override public void reset(T target) {
    target.title_bar_left_btn = null;
    target.title_bar_title_show = null;
    target.title_bar_first_btn = null;
    target.title_bar_second_btn = null;
    target.ci_sign_in_head = null;
    target.tv_driving_time = null;
    target.tv_coach_name = null;
    target.assessStatusShow = null;
    target.smallRatingBar = null;
    target.mediumRatingBarRatingBar = null;
    target.tvSignUpTime = null;
    target.tvSignOutTime = null;
    target.tvDrivingUsedTime = null;
    target.drivingStatistics = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.checkBoxArea = null;
    target.etOtherAssess = null;
    target.assessSubmitBtn = null;
    target.alreadyAssessAreaLayout = null;
    target.assessArea = null;
    target.shareGoodCoach = null;
    target.tvSubject = null;
  }
}

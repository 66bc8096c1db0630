/*
 * Binds seven views of PersonInfoActivity's layout to its fields by resource id, and sets them
 * back to null on reset. Each lookup goes through findRequiredView, and castView then converts the
 * view to the field's type. The quoted field description is the text ButterKnife puts in its error
 * when a view is missing or has the wrong type.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class PersonInfoActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.PersonInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are looked up in; for ButterKnife.inject(this) on an activity,
   * that is the activity itself.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_head_pic, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.ci_head_pic, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_loginName, "field 'tv_loginName'");
    target.tv_loginName = finder.castView(view, R.id.tv_loginName, "field 'tv_loginName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_idCard, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_idCard, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName'");
    target.tvCoachName = finder.castView(view, R.id.tv_coach_name, "field 'tvCoachName'");
    view = finder.findRequiredView(source, R.id.tv_coach_phone, "field 'tvCoachPhone'");
    target.tvCoachPhone = finder.castView(view, R.id.tv_coach_phone, "field 'tvCoachPhone'");
  }

  /**
   * Nulls the same seven fields that inject assigns, so the target stops holding references to the
   * views.
   */
  @Override public void reset(T target) {
    target.circleImageView = null;
    target.tv_loginName = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvAddress = null;
    target.tvCoachName = null;
    target.tvCoachPhone = null;
  }
}

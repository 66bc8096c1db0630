/*
 * Binds the five views of CustomInfoActivity's layout to its fields and later clears them. inject
 * looks up each id in source through finder, casts the view to the field's type and assigns it to
 * target. findRequiredView fails with the quoted field description when an id is absent, so every
 * id here must exist in the layout that is set before ButterKnife.inject runs. reset nulls the
 * same five fields.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class CustomInfoActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.CustomInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_head_pic, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.ci_head_pic, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_custom_name, "field 'tv_custom_name'");
    target.tv_custom_name = finder.castView(view, R.id.tv_custom_name, "field 'tv_custom_name'");
    view = finder.findRequiredView(source, R.id.tv_work_phone1, "field 'tv_work_phone1'");
    target.tv_work_phone1 = finder.castView(view, R.id.tv_work_phone1, "field 'tv_work_phone1'");
    view = finder.findRequiredView(source, R.id.tv_work_phone2, "field 'tv_work_phone2'");
    target.tv_work_phone2 = finder.castView(view, R.id.tv_work_phone2, "field 'tv_work_phone2'");
    view = finder.findRequiredView(source, R.id.tv_work_time1, "field 'tv_work_time1'");
    target.tv_work_time1 = finder.castView(view, R.id.tv_work_time1, "field 'tv_work_time1'");
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds references to its views.
   */
  @Override public void reset(T target) {
    target.circleImageView = null;
    target.tv_custom_name = null;
    target.tv_work_phone1 = null;
    target.tv_work_phone2 = null;
    target.tv_work_time1 = null;
  }
}

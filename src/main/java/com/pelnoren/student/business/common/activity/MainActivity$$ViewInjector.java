/*
 * Binds MainActivity's four title-bar views by resource id and clears them again. inject looks up
 * each required view in the source and casts it to the field's type, so the target's fields are
 * usable only after inject has run. reset nulls the same four fields.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * The text passed with each lookup names the target field, so a missing or wrongly typed view is
   * reported by that field's name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back_btn, "field 'leftBtn'");
    target.leftBtn = (ImageView) finder.castView(view, R.id.iv_back_btn, "field 'leftBtn'");
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = (View) finder.findRequiredView(source, R.id.fl_right_btn, "field 'rightBtn'");
    target.rightBtn = (FrameLayout) finder.castView(view, R.id.fl_right_btn, "field 'rightBtn'");
    view = (View) finder.findRequiredView(source, R.id.message_count, "field 'messageCount'");
    target.messageCount = (TextView) finder.castView(view, R.id.message_count, "field 'messageCount'");
  }

  @Override public void reset(T target) {
    target.leftBtn = null;
    target.titleName = null;
    target.rightBtn = null;
    target.messageCount = null;
  }
}

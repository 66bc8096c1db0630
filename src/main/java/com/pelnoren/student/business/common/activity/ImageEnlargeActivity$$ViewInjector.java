/*
 * Binds the one ScaleView of ImageEnlargeActivity to sv_need_enlarge through a required lookup and
 * cast, and reset nulls it; a missing id makes findRequiredView report the quoted field
 * description.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;
import com.lib.ext.widget.scaleimage.ScaleView;

public class ImageEnlargeActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.ImageEnlargeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_need_enlarge, "field 'sv_need_enlarge'");
    target.sv_need_enlarge = finder.castView(view, R.id.sv_need_enlarge, "field 'sv_need_enlarge'");
  }

  @Override public void reset(T target) {
    target.sv_need_enlarge = null;
  }
}

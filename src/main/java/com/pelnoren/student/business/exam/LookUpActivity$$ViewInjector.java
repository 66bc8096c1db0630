/*
 * Injector for LookUpActivity: inject finds gv_lookup_exam in the source and casts it into the
 * target field, and reset sets that field back to null.
 */
package com.pelnoren.student.business.exam;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LookUpActivity$$ViewInjector<T extends com.pelnoren.student.business.exam.LookUpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view, so ButterKnife fails the injection when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.gv_lookup_exam, "field 'gv_lookup_exam'");
    target.gv_lookup_exam = finder.castView(view, R.id.gv_lookup_exam, "field 'gv_lookup_exam'");
  }

  @Override public void reset(T target) {
    target.gv_lookup_exam = null;
  }
}

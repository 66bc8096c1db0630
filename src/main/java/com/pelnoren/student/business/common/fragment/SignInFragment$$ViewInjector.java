/*
 * Binds the three view fields of SignInFragment from the inflated layout by id, throwing with the
 * field's name if any view is missing; reset sets all three back to null.
 */
package com.pelnoren.student.business.common.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class SignInFragment$$ViewInjector<T extends SignInFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_sign_in_title, "field 'll_sign_in_title'");
    // castView converts the found view to the field's LinearLayout type, naming the field if it
    // fails.
    target.ll_sign_in_title = finder.castView(view, R.id.ll_sign_in_title, "field 'll_sign_in_title'");
    view = finder.findRequiredView(source, R.id.divider_h, "field 'divider_h'");
    target.divider_h = view;
    view = finder.findRequiredView(source, R.id.lv_sign_in_record, "field 'lv_sign_in_record'");
    target.lv_sign_in_record = finder.castView(view, R.id.lv_sign_in_record, "field 'lv_sign_in_record'");
  }

  @Override public void reset(T target) {
    target.ll_sign_in_title = null;
    target.divider_h = null;
    target.lv_sign_in_record = null;
  }
}

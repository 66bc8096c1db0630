/*
 * Binds and unbinds the list view of a SignOutFragment: inject finds the required view by its id
 * in the source, casts it and stores it in the target's field, and reset clears that field.
 */
package com.pelnoren.student.business.common.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class SignOutFragment$$ViewInjector<T extends SignOutFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_sign_in_record_result, "field 'lv_sign_in_record_result'");
    target.lv_sign_in_record_result = finder.castView(view, R.id.lv_sign_in_record_result, "field 'lv_sign_in_record_result'");
  }

  @Override public void reset(T target) {
    target.lv_sign_in_record_result = null;
  }
}

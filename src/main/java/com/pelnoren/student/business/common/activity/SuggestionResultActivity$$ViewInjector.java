/*
 * Binds the go_back view of a SuggestionResultActivity to its goBack method with a debouncing
 * click listener. The view is looked up as required, so a layout without go_back fails during
 * inject. reset has no fields to clear.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class SuggestionResultActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.SuggestionResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
  }

  @Override public void reset(T target) {
  }
}

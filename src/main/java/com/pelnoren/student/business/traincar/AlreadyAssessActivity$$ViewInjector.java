/*
 * Binds AlreadyAssessActivity to its layout: it looks up the password EditText and stores it in
 * the target's package-private field. It wires the confirm button to confirmPassword(), and reset
 * clears the field reference again.
 */
package com.pelnoren.student.business.traincar;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class AlreadyAssessActivity$$ViewInjector<T extends AlreadyAssessActivity> implements ButterKnife.Injector<T> {
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the given description if the id is missing from the layout,
      // rather than leaving the field null.
      view = (View)finder.findRequiredView(source, R.id.et_assess_psd, "field 'et_assess_psd'");
      target.et_assess_psd = (EditText)finder.castView(view, R.id.et_assess_psd, "field 'et_assess_psd'");
      view = (View)finder.findRequiredView(source, R.id.btn_confirm_password, "method 'confirmPassword'");
      // The debouncing listener keeps a burst of taps from running confirmPassword more than once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.confirmPassword();
         }
      });
   }

   public void reset(T target) {
      target.et_assess_psd = null;
   }
}

/*
 * Binds the four phone-area views of SchoolInfoActivity from its layout into the activity's
 * package-visible fields, and clears them again. inject needs the content view to be set first,
 * because each lookup goes through the finder against the given source. reset only nulls the
 * fields and leaves the views themselves untouched.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelnoren.lib.R;

public class SchoolInfoActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.SchoolInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted text names the
    // field in the error. castView then checks that the view has the field's type before it is
    // stored.
    view = (View) finder.findRequiredView(source, R.id.rl_toushu_phone, "field 'rl_toushu_phone'");
    target.rl_toushu_phone = (RelativeLayout) finder.castView(view, R.id.rl_toushu_phone, "field 'rl_toushu_phone'");
    view = (View) finder.findRequiredView(source, R.id.rl_zixun_phone, "field 'rl_zixun_phone'");
    target.rl_zixun_phone = (RelativeLayout) finder.castView(view, R.id.rl_zixun_phone, "field 'rl_zixun_phone'");
    view = (View) finder.findRequiredView(source, R.id.rl_zhaosheng_phone, "field 'rl_zhaosheng_phone'");
    target.rl_zhaosheng_phone = (RelativeLayout) finder.castView(view, R.id.rl_zhaosheng_phone, "field 'rl_zhaosheng_phone'");
    view = (View) finder.findRequiredView(source, R.id.ll_phoneArea, "field 'll_phoneArea'");
    target.ll_phoneArea = (LinearLayout) finder.castView(view, R.id.ll_phoneArea, "field 'll_phoneArea'");
  }

  @Override public void reset(T target) {
    target.rl_toushu_phone = null;
    target.rl_zixun_phone = null;
    target.rl_zhaosheng_phone = null;
    target.ll_phoneArea = null;
  }
}

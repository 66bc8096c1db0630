/*
 * Binds SettingActivity's three setting rows and routes each row's click to its onClick. Each view
 * is looked up as required, cast to RelativeLayout and stored, then given a listener that forwards
 * to target.onClick, which tells the rows apart by view id. reset nulls the fields but leaves the
 * click listeners on the views.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class SettingActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_reset_pwd, "field 'rlResetPwd' and method 'onClick'");
    target.rlResetPwd = (RelativeLayout) finder.castView(view, R.id.rl_reset_pwd, "field 'rlResetPwd'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_about_app, "field 'rlAboutApp' and method 'onClick'");
    target.rlAboutApp = (RelativeLayout) finder.castView(view, R.id.rl_about_app, "field 'rlAboutApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onClick'");
    target.rlLogout = (RelativeLayout) finder.castView(view, R.id.rl_logout, "field 'rlLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.rlResetPwd = null;
    target.rlAboutApp = null;
    target.rlLogout = null;
  }
}

/*
 * Binds the login screen's views to the fields of a LoginActivity and routes taps to its onClick.
 * inject looks up every view by id in the given source, casts it to the field's type and stores it
 * on the target, then attaches debouncing click listeners to the five clickable views. reset later
 * clears those fields.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails at once when an id is absent from the inflated layout; the quoted
   * description names the field or method that needed it. The view is therefore bound only after
   * setContentView has run.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // The description mentions the method as well, because this view both fills a field and
    // triggers onClick.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'forgetPassword'");
    // The debouncing listener drops a repeated tap that arrives before the first one is handled.
    // All five listeners forward the tapped view to the single onClick, which dispatches on the
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
    view = finder.findRequiredView(source, R.id.tv_login_fail, "field 'tvLoginFail' and method 'onClick'");
    target.tvLoginFail = finder.castView(view, R.id.tv_login_fail, "field 'tvLoginFail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sms_code, "field 'rlSmsCode'");
    target.rlSmsCode = finder.castView(view, R.id.rl_sms_code, "field 'rlSmsCode'");
  }

  /**
   * Nulls all eleven bound fields so the target no longer holds its views. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.ivLogo = null;
    target.etUsername = null;
    target.etPassword = null;
    target.forgetPassword = null;
    target.tvLogin = null;
    target.tvAppVersion = null;
    target.tvLoginFail = null;
    target.tvRegister = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.rlSmsCode = null;
  }
}

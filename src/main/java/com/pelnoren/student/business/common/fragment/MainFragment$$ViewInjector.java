/*
 * Binds the views of the main page layout into a MainFragment and connects three of its tiles to
 * the fragment's click handler. inject looks up each id in the source through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it directly on the target.
 * Because the fields are written directly, every bound field must stay non-private and in this
 * package. The school info, appointment and sign tiles get a debouncing listener that forwards to
 * target.onClick, and reset later drops every view reference that inject stored.
 */
package com.pelnoren.student.business.common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gzjt.mdsstudent.R;

/**
 * Generic over T, so any MainFragment subclass is injected with the same bindings.
 */
public class MainFragment$$ViewInjector<T extends MainFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent from the inflated layout. A layout that drops one of these ids therefore
   * breaks injection instead of leaving a null field. The single local view is reused for every
   * lookup, and each listener block relies on it still holding the tile that was just looked up.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rl_banner'");
    target.rl_banner = finder.castView(view, R.id.rl_banner, "field 'rl_banner'");
    view = finder.findRequiredView(source, R.id.iv_main_info_red_point, "field 'ivMainInfoRedPoint'");
    target.ivMainInfoRedPoint = finder.castView(view, R.id.iv_main_info_red_point, "field 'ivMainInfoRedPoint'");
    // The description names both the field and the onClick method because this one view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.ll_main_school_info, "field 'llMainSchoolInfo' and method 'onClick'");
    target.llMainSchoolInfo = finder.castView(view, R.id.ll_main_school_info, "field 'llMainSchoolInfo'");
    // Clicks pass through ButterKnife's debouncing listener, so a quick repeat tap is dropped
    // before it reaches MainFragment.onClick. The appointment case there adds its own fast-click
    // check on top.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_main_subject1_red_point, "field 'ivMainSubject1RedPoint'");
    target.ivMainSubject1RedPoint = finder.castView(view, R.id.iv_main_subject1_red_point, "field 'ivMainSubject1RedPoint'");
    // No listener is set here; MainFragment.initSubject1 attaches this tile's click behaviour
    // itself, based on stored flags.
    view = finder.findRequiredView(source, R.id.ll_main_subject1, "field 'llMainSubject1'");
    target.llMainSubject1 = finder.castView(view, R.id.ll_main_subject1, "field 'llMainSubject1'");
    view = finder.findRequiredView(source, R.id.iv_main_civilized_red_point, "field 'ivMainCivilizedRedPoint'");
    target.ivMainCivilizedRedPoint = finder.castView(view, R.id.iv_main_civilized_red_point, "field 'ivMainCivilizedRedPoint'");
    // Also bound without a listener; MainFragment.initCivilized attaches one only when the tile is
    // enabled.
    view = finder.findRequiredView(source, R.id.ll_main_civilized, "field 'llMainCivilized'");
    target.llMainCivilized = finder.castView(view, R.id.ll_main_civilized, "field 'llMainCivilized'");
    view = finder.findRequiredView(source, R.id.ll_main_appointment, "field 'llMainAppointment' and method 'onClick'");
    target.llMainAppointment = finder.castView(view, R.id.ll_main_appointment, "field 'llMainAppointment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_main_sign_red_point, "field 'ivMainSignRedPoint'");
    target.ivMainSignRedPoint = finder.castView(view, R.id.iv_main_sign_red_point, "field 'ivMainSignRedPoint'");
    view = finder.findRequiredView(source, R.id.ll_main_sign, "field 'llMainSign' and method 'onClick'");
    target.llMainSign = finder.castView(view, R.id.ll_main_sign, "field 'llMainSign'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_main_appointment_title, "field 'tvMainAppointmentTitle'");
    target.tvMainAppointmentTitle = finder.castView(view, R.id.tv_main_appointment_title, "field 'tvMainAppointmentTitle'");
    view = finder.findRequiredView(source, R.id.tv_main_appointment_minor, "field 'tvMainAppointmentMinor'");
    target.tvMainAppointmentMinor = finder.castView(view, R.id.tv_main_appointment_minor, "field 'tvMainAppointmentMinor'");
    view = finder.findRequiredView(source, R.id.tv_main_sign_title, "field 'tvMainSignTitle'");
    target.tvMainSignTitle = finder.castView(view, R.id.tv_main_sign_title, "field 'tvMainSignTitle'");
    view = finder.findRequiredView(source, R.id.tv_main_sign_minor, "field 'tvMainSignMinor'");
    target.tvMainSignMinor = finder.castView(view, R.id.tv_main_sign_minor, "field 'tvMainSignMinor'");
    view = finder.findRequiredView(source, R.id.iv_main_appointment, "field 'ivMainAppointment'");
    target.ivMainAppointment = finder.castView(view, R.id.iv_main_appointment, "field 'ivMainAppointment'");
    view = finder.findRequiredView(source, R.id.iv_main_sign, "field 'ivMainSign'");
    target.ivMainSign = finder.castView(view, R.id.iv_main_sign, "field 'ivMainSign'");
    view = finder.findRequiredView(source, R.id.root_scroll_view, "field 'rootScrollView'");
    target.rootScrollView = finder.castView(view, R.id.root_scroll_view, "field 'rootScrollView'");
    view = finder.findRequiredView(source, R.id.tv_current_subject, "field 'tvCurrentSubject'");
    target.tvCurrentSubject = finder.castView(view, R.id.tv_current_subject, "field 'tvCurrentSubject'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
  }

  /**
   * Nulls each of the twenty fields that inject assigned, so the fragment stops holding those
   * views. The click listeners already set on the views are left in place.
   */
  @Override public void reset(T target) {
    target.rl_banner = null;
    target.ivMainInfoRedPoint = null;
    target.llMainSchoolInfo = null;
    target.ivMainSubject1RedPoint = null;
    target.llMainSubject1 = null;
    target.ivMainCivilizedRedPoint = null;
    target.llMainCivilized = null;
    target.llMainAppointment = null;
    target.ivMainSignRedPoint = null;
    target.llMainSign = null;
    target.tvMainAppointmentTitle = null;
    target.tvMainAppointmentMinor = null;
    target.tvMainSignTitle = null;
    target.tvMainSignMinor = null;
    target.ivMainAppointment = null;
    target.ivMainSign = null;
    target.rootScrollView = null;
    target.tvCurrentSubject = null;
    target.convenientBanner = null;
    target.tvSchoolName = null;
  }
}

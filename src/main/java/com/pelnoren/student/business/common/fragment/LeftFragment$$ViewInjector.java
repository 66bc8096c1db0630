/*
 * Binds seven views of the side-menu layout to LeftFragment's injected fields when inject runs:
 * the menu list, header icon, user name, profile row, settings row, temperature text and location
 * text. reset sets the same seven fields back to null. Each lookup uses findRequiredView, so a
 * missing id fails with that field's quoted name instead of leaving the field null.
 */
package com.pelnoren.student.business.common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class LeftFragment$$ViewInjector<T extends com.pelnoren.student.business.common.fragment.LeftFragment> implements ButterKnife.Injector<T> {
    /**
     * Each pair looks up the view in source and then casts it to the field's declared type;
     * castView reports the field name if the view has another type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The menu list uses the framework id android.R.id.list, not an app resource id, so the
        // layout must declare that id.
        view = finder.findRequiredView(source, android.R.id.list, "field 'menuListVIew'");
        target.menuListVIew = (ListView) finder.castView(view, android.R.id.list, "field 'menuListVIew'");
        view = finder.findRequiredView(source, R.id.left_menu_header_icon, "field 'headerIconView'");
        target.headerIconView = (ImageView) finder.castView(view, R.id.left_menu_header_icon, "field 'headerIconView'");
        view = finder.findRequiredView(source, R.id.left_menu_username, "field 'userNameShow'");
        target.userNameShow = (TextView) finder.castView(view, R.id.left_menu_username, "field 'userNameShow'");
        view = finder.findRequiredView(source, R.id.layout_person_info, "field 'personInfoLayout'");
        target.personInfoLayout = (RelativeLayout) finder.castView(view, R.id.layout_person_info, "field 'personInfoLayout'");
        view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting'");
        target.rlSetting = (RelativeLayout) finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
        view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature'");
        target.tvTemperature = (TextView) finder.castView(view, R.id.tv_temperature, "field 'tvTemperature'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    }

    /**
     * Nulling every field after the views are gone avoids keeping them referenced from the
     * fragment.
     */
    @Override public void reset(T target) {
        target.menuListVIew = null;
        target.headerIconView = null;
        target.userNameShow = null;
        target.personInfoLayout = null;
        target.rlSetting = null;
        target.tvTemperature = null;
        target.tvLocation = null;
    }
}

/*
 * Binds four views of BookingCoachSelectActivity by resource id into its fields when
 * ButterKnife.inject runs, and reset nulls them again. findRequiredView fails when an id is absent
 * from the layout, and the quoted text names the field in that error. The tvCourse id comes from
 * the library module's R, while the others come from the app's R.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class BookingCoachSelectActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.BookingCoachSelectActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.lv_select_coach_select_list, "field 'lvSelectCoachSelectList'");
        target.lvSelectCoachSelectList = (ListView)finder.castView(view, R.id.lv_select_coach_select_list, "field 'lvSelectCoachSelectList'");
        view = (View)finder.findRequiredView(source, com.pelnoren.lib.R.id.tv_course, "field 'tvCourse'");
        target.tvCourse = (TextView)finder.castView(view, com.pelnoren.lib.R.id.tv_course, "field 'tvCourse'");
        view = (View)finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
        target.tvClass = (TextView)finder.castView(view, R.id.tv_class, "field 'tvClass'");
        view = (View)finder.findRequiredView(source, R.id.tv_coach_num, "field 'tvCoachNum'");
        target.tvCoachNum = (TextView)finder.castView(view, R.id.tv_coach_num, "field 'tvCoachNum'");
    }

    @Override
    public void reset(T target)
    {
        // Clearing the fields stops the activity from holding view references once the injector is
        // reset.
        target.lvSelectCoachSelectList = null;
        target.tvCourse = null;
        target.tvClass = null;
        target.tvCoachNum = null;
    }
}

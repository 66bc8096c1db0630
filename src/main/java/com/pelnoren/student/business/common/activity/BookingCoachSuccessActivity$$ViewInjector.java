/*
 * Binds the nine views of BookingCoachSuccessActivity into its fields. The continue and back views
 * both send their clicks to the target's single onClick method, which tells them apart by view id.
 * Each listener is a DebouncingOnClickListener, which filters out rapid repeated clicks before
 * doClick runs. reset nulls the fields but leaves the listeners attached to the views.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class BookingCoachSuccessActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.BookingCoachSuccessActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the quoted field name when the layout lacks the id.
        View view = (View)finder.findRequiredView(source, R.id.iv_coach_image, "field 'ivCoachImage'");
        target.ivCoachImage = (ImageView)finder.castView(view, R.id.iv_coach_image, "field 'ivCoachImage'");
        view = (View)finder.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName'");
        target.tvCoachName = (TextView)finder.castView(view, R.id.tv_coach_name, "field 'tvCoachName'");
        view = (View)finder.findRequiredView(source, R.id.tv_coach_phone, "field 'tvCoachPhone'");
        target.tvCoachPhone = (TextView)finder.castView(view, R.id.tv_coach_phone, "field 'tvCoachPhone'");
        view = (View)finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
        target.tvSubject = (TextView)finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
        view = (View)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView)finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View)finder.findRequiredView(source, R.id.tv_time_peroid, "field 'tvTimePeroid'");
        target.tvTimePeroid = (TextView)finder.castView(view, R.id.tv_time_peroid, "field 'tvTimePeroid'");
        view = (View)finder.findRequiredView(source, R.id.tv_hint_message, "field 'tvHintMessage'");
        target.tvHintMessage = (TextView)finder.castView(view, R.id.tv_hint_message, "field 'tvHintMessage'");
        // The description names both the field and the method, because this view is needed for
        // both.
        view = (View)finder.findRequiredView(source, R.id.tv_continue_book, "field 'tvContinueBook' and method 'onClick'");
        target.tvContinueBook = (TextView)finder.castView(view, R.id.tv_continue_book, "field 'tvContinueBook'");
        // The target is declared final so this anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }

        });
        // This listener calls the same onClick as the continue button; the target's switch on the
        // view id separates the two.
        view = (View)finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = (TextView)finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }

        });
    }

    @Override
    public void reset(T target)
    {
        // Only field references are cleared here; the click listeners set in inject stay on the
        // views.
        target.ivCoachImage = null;
        target.tvCoachName = null;
        target.tvCoachPhone = null;
        target.tvSubject = null;
        target.tvTime = null;
        target.tvTimePeroid = null;
        target.tvHintMessage = null;
        target.tvContinueBook = null;
        target.tvBack = null;
    }
}

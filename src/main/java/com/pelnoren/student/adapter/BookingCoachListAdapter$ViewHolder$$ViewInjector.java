/*
 * Binds each view field of BookingCoachListAdapter.ViewHolder to the child view with the matching
 * resource id, and can clear those fields again. inject looks up each id under source through the
 * ButterKnife finder and casts the view to the field's type. reset sets the same eight fields back
 * to null.
 */
package com.pelnoren.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class BookingCoachListAdapter$ViewHolder$$ViewInjector<T extends BookingCoachListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Each lookup requires the view to exist, and the cast requires it to match the field's type.
     * The string passed along names the field, so the library's error can say which field failed.
     * Fields are assigned in order, so an earlier field is already set when a later lookup fails.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
        target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
        view = finder.findRequiredView(source, R.id.iv_morning_booking_status, "field 'ivMorningBookingStatus'");
        target.ivMorningBookingStatus = finder.castView(view, R.id.iv_morning_booking_status, "field 'ivMorningBookingStatus'");
        view = finder.findRequiredView(source, R.id.iv_noon_booking_status, "field 'ivNoonBookingStatus'");
        target.ivNoonBookingStatus = finder.castView(view, R.id.iv_noon_booking_status, "field 'ivNoonBookingStatus'");
        view = finder.findRequiredView(source, R.id.iv_night_booking_status, "field 'ivNightBookingStatus'");
        target.ivNightBookingStatus = finder.castView(view, R.id.iv_night_booking_status, "field 'ivNightBookingStatus'");
        view = finder.findRequiredView(source, R.id.iv_goto, "field 'ivGoto'");
        target.ivGoto = finder.castView(view, R.id.iv_goto, "field 'ivGoto'");
        view = finder.findRequiredView(source, R.id.ll_booking_coach_date, "field 'llBookingCoachDate'");
        target.llBookingCoachDate = finder.castView(view, R.id.ll_booking_coach_date, "field 'llBookingCoachDate'");
        view = finder.findRequiredView(source, R.id.ll_list_item, "field 'llListItem'");
        target.llListItem = finder.castView(view, R.id.ll_list_item, "field 'llListItem'");
    }

    /**
     * Undoes inject by dropping every view reference the holder got from it, so the holder no
     * longer keeps those views reachable.
     */
    @Override public void reset(T target) {
        target.tvDate = null;
        target.tvWeek = null;
        target.ivMorningBookingStatus = null;
        target.ivNoonBookingStatus = null;
        target.ivNightBookingStatus = null;
        target.ivGoto = null;
        target.llBookingCoachDate = null;
        target.llListItem = null;
    }
}

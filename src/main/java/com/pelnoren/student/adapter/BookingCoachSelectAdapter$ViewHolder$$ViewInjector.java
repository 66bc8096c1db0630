/*
 * Binds each view field of BookingCoachSelectAdapter.ViewHolder to the child view with the
 * matching resource id, and can clear them again. inject finds every id under source through the
 * ButterKnife finder and casts it to the field's type. reset nulls the same eight fields.
 */
package com.pelnoren.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class BookingCoachSelectAdapter$ViewHolder$$ViewInjector<T extends BookingCoachSelectAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Every lookup requires the view to be present and of the field's type. The trailing string
     * names the field, so the library's error points at the failing one. Fields bound before a
     * failure keep their values.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_select_coach, "field 'tvSelectCoach'");
        target.tvSelectCoach = finder.castView(view, R.id.tv_select_coach, "field 'tvSelectCoach'");
        view = finder.findRequiredView(source, R.id.ll_booking_coach_select_item, "field 'llBookingCoachSelectItem'");
        target.llBookingCoachSelectItem = finder.castView(view, R.id.ll_booking_coach_select_item, "field 'llBookingCoachSelectItem'");
        view = finder.findRequiredView(source, R.id.iv_coach_head_image, "field 'ivCoachHeadImage'");
        target.ivCoachHeadImage = finder.castView(view, R.id.iv_coach_head_image, "field 'ivCoachHeadImage'");
        view = finder.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName'");
        target.tvCoachName = finder.castView(view, R.id.tv_coach_name, "field 'tvCoachName'");
        view = finder.findRequiredView(source, R.id.iv_main_coach, "field 'ivMainCoach'");
        target.ivMainCoach = finder.castView(view, R.id.iv_main_coach, "field 'ivMainCoach'");
        view = finder.findRequiredView(source, R.id.iv_crown, "field 'ivCrown'");
        target.ivCrown = finder.castView(view, R.id.iv_crown, "field 'ivCrown'");
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.tv_rating_num, "field 'tvRatingNum'");
        target.tvRatingNum = finder.castView(view, R.id.tv_rating_num, "field 'tvRatingNum'");
    }

    /**
     * Clears each reference set by inject, so the holder stops pointing at the row's views once
     * the binding is dropped.
     */
    @Override public void reset(T target) {
        target.tvSelectCoach = null;
        target.llBookingCoachSelectItem = null;
        target.ivCoachHeadImage = null;
        target.tvCoachName = null;
        target.ivMainCoach = null;
        target.ivCrown = null;
        target.ratingBar = null;
        target.tvRatingNum = null;
    }
}

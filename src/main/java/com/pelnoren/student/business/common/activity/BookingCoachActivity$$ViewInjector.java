/*
 * Binds the views of BookingCoachActivity's layout to its fields and sends their clicks back to
 * the activity. inject looks up each id in the source, casts the view to the field's type and
 * stores it on the target. For clickable ids it also attaches a debouncing listener that forwards
 * to target.onClick with the clicked view, or to calenderTitleClick for the calendar title. reset
 * sets the stored fields back to null. Ids come from the app's R class and from com.pelnoren.lib
 * and com.fenrarex, so the inflated layout must hold views with all of them.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;
import com.lib.ext.widget.calendar.CollapseCalendarView;

/**
 * The type bound T lets one injector serve BookingCoachActivity and any subclass, since it only
 * touches fields and methods declared there.
 */
public class BookingCoachActivity$$ViewInjector<T extends BookingCoachActivity>
		implements ButterKnife.Injector<T> {

	/**
	 * Must run after the target's content view is set, because every lookup is required and there
	 * is no optional branch. If any id is absent, or a view has another type, injection stops at
	 * that point. Fields assigned before the failure keep their values.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Each listener captures target rather than view, so
		// reassigning view later does not change which activity a click reaches.
		View view;
		// The text argument only goes into the error raised when the id is missing, naming the
		// field that needed it.
		view = (View) finder.findRequiredView(source, R.id.calendar, "field 'mCalendarView'");
		// castView checks the found view against the field's declared type. A layout that uses
		// another widget class for this id fails here, not later when the field is used.
		target.mCalendarView = (CollapseCalendarView) finder.castView(view, R.id.calendar,
				"field 'mCalendarView'");
		view = (View) finder
				.findRequiredView(source, R.id.btn_back_current, "field 'btnBackCurrent' and method 'onClick'");
		target.btnBackCurrent = (Button) finder.castView(view, R.id.btn_back_current, "field 'btnBackCurrent'");
		// ButterKnife's debouncing listener drops a second click that arrives before it re-arms,
		// so a fast double tap does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// Passes the clicked view itself, because onClick chooses its branch from the
				// view's id.
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_close_calendar,
				"field 'btnCloseCalendar' and method 'onClick'");
		target.btnCloseCalendar = (Button) finder.castView(view, R.id.btn_close_calendar, "field 'btnCloseCalendar'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		// Layout-only views like this one get a field but no listener. Their clicks do nothing
		// unless a listener is set elsewhere.
		view = (View) finder.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar'");
		target.llCalendar = (LinearLayout) finder.castView(view, R.id.ll_calendar, "field 'llCalendar'");
		view = (View) finder.findRequiredView(source, R.id.iv_pop_menu, "field 'ivPopMenu'");
		target.ivPopMenu = (ImageView) finder.castView(view, R.id.iv_pop_menu, "field 'ivPopMenu'");
		// This id comes from the com.pelnoren.lib R class, so the layout must use that id.
		view = (View) finder
				.findRequiredView(source, com.pelnoren.lib.R.id.ll_popup, "field 'llPopup' and method 'onClick'");
		target.llPopup = (LinearLayout) finder.castView(view, com.pelnoren.lib.R.id.ll_popup, "field 'llPopup'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.frameLayout_booking_page, "field 'frameLayoutBookingPage'");
		target.frameLayoutBookingPage = (FrameLayout) finder.castView(view, R.id.frameLayout_booking_page,
				"field 'frameLayoutBookingPage'");
		view = (View) finder.findRequiredView(source, R.id.iv_back_btn, "field 'ivBackBtn' and method 'onClick'");
		target.ivBackBtn = (ImageView) finder.castView(view, R.id.iv_back_btn, "field 'ivBackBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_select_coach,
				"field 'ivSelectCoach' and method 'onClick'");
		target.ivSelectCoach = (ImageView) finder.castView(view, R.id.iv_select_coach, "field 'ivSelectCoach'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_pre_coach,
				"field 'ivPreCoach' and method 'onClick'");
		target.ivPreCoach = (ImageView) finder.castView(view, R.id.iv_pre_coach, "field 'ivPreCoach'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_next_coach,
				"field 'ivNextCoach' and method 'onClick'");
		target.ivNextCoach = (ImageView) finder.castView(view, R.id.iv_next_coach, "field 'ivNextCoach'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
		target.tvSubject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
		view = (View) finder.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName'");
		target.tvCoachName = (TextView) finder.castView(view, R.id.tv_coach_name, "field 'tvCoachName'");
		view = (View) finder.findRequiredView(source, R.id.tv_main_coach, "field 'tvMainCoach'");
		target.tvMainCoach = (TextView) finder.castView(view, R.id.tv_main_coach, "field 'tvMainCoach'");
		view = (View) finder.findRequiredView(source, R.id.iv_coach_head_image, "field 'ivCoachHeadImage'");
		target.ivCoachHeadImage = (ImageView) finder.castView(view, R.id.iv_coach_head_image, "field 'ivCoachHeadImage'");
		view = (View) finder.findRequiredView(source, R.id.ll_open_coach_group, "field 'llOpenCoachGroup'");
		target.llOpenCoachGroup = (LinearLayout) finder.castView(view, R.id.ll_open_coach_group, "field 'llOpenCoachGroup'");
		view = (View) finder.findRequiredView(source, R.id.ll_coach_info, "field 'llCoachInfo'");
		target.llCoachInfo = (LinearLayout) finder.castView(view, R.id.ll_coach_info, "field 'llCoachInfo'");
		view = (View) finder.findRequiredView(source, R.id.ll_no_coach_hint, "field 'llNoCoachHint'");
		target.llNoCoachHint = (LinearLayout) finder.castView(view, R.id.ll_no_coach_hint, "field 'llNoCoachHint'");
		view = (View) finder.findRequiredView(source, R.id.rl_booking_head, "field 'rlBookingHead'");
		target.rlBookingHead = (RelativeLayout) finder.castView(view, R.id.rl_booking_head, "field 'rlBookingHead'");
		// next and prev live inside the calendar view's layout, under com.fenrarex ids.
		view = (View) finder.findRequiredView(source, com.fenrarex.R.id.next, "field 'nextMonth' and method 'onClick'");
		// These arrow buttons sit inside the calendar widget's own layout, but the lookup on
		// source still finds them because they are descendants of the activity's content.
		target.nextMonth = (ImageButton) finder.castView(view, com.fenrarex.R.id.next, "field 'nextMonth'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, com.fenrarex.R.id.prev, "field 'preMonth' and method 'onClick'");
		target.preMonth = (ImageButton) finder.castView(view, com.fenrarex.R.id.prev, "field 'preMonth'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
		target.ratingBar = (RatingBar) finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
		view = (View) finder.findRequiredView(source, R.id.tv_rating_num, "field 'tvRatingNum'");
		target.tvRatingNum = (TextView) finder.castView(view, R.id.tv_rating_num, "field 'tvRatingNum'");
		// The calendar title is bound only to a method. No field stores it, which is why reset has
		// nothing to clear for it.
		view = (View) finder.findRequiredView(source, com.fenrarex.R.id.calendar_title, "method 'calenderTitleClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// Calls the no-argument handler, so the clicked view is not passed on here.
				target.calenderTitleClick();
			}
		});
		// tv_phone is also method-only: it gets a listener but no field, and routes through the
		// shared onClick switch.
		view = (View) finder.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	/**
	 * Clears only the stored references. Listeners attached in inject stay on the views and still
	 * hold the target.
	 */
	@Override
	public void reset(T target) {
		// Nulling in the same order as inject keeps the two lists easy to compare when a binding
		// is added or removed.
		target.mCalendarView = null;
		target.btnBackCurrent = null;
		target.btnCloseCalendar = null;
		target.llCalendar = null;
		target.ivPopMenu = null;
		target.llPopup = null;
		target.frameLayoutBookingPage = null;
		target.ivBackBtn = null;
		target.ivSelectCoach = null;
		target.ivPreCoach = null;
		target.ivNextCoach = null;
		target.tvSubject = null;
		target.tvCoachName = null;
		target.tvMainCoach = null;
		target.ivCoachHeadImage = null;
		target.llOpenCoachGroup = null;
		target.llCoachInfo = null;
		target.llNoCoachHint = null;
		target.rlBookingHead = null;
		target.nextMonth = null;
		target.preMonth = null;
		target.ratingBar = null;
		target.tvRatingNum = null;
	}
}

/*
 * Loads the logged-in student's coach list and lets the user move between coaches, months and days
 * in a frame that shows a list or a detail fragment. Creation sends the request. A non-empty reply
 * picks a chief coach, or the first one, and posts an event whose handler builds the views, the
 * calendar, the subject popup and the listeners. Coach and selection state live in public static
 * fields, and FRAGMENT_FLAG records whether the list (1) or detail (2) fragment is showing. That
 * flag drives back handling, title clicks, reloads and the month arrows. Coach arrows, the coach
 * picker result and the subject popup change the selection, then replace the current fragment with
 * a new instance.
 */
package com.pelnoren.student.business.common.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.fragment.BookingCoachDetailFragment;
import com.pelnoren.student.business.common.fragment.BookingCoachListFragment;
import com.pelnoren.student.business.common.model.BookingCoachesBean;
import com.pelnoren.student.business.common.request.BookingCoachesInfoRequest;
import com.lib.base.app.DLog;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.ToastUtil;
import com.lib.base.utils.UnitUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.lib.ext.widget.calendar.CollapseCalendarView;
import com.lib.ext.widget.calendar.manager.CalendarManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.ListIterator;

import org.joda.time.LocalDate;

/**
 * Must be laid out with activity_booking_coach, because the injector requires every bound id and
 * fails on the first one missing.
 */
public class BookingCoachActivity extends BusinessActivity {

    @InjectView(R.id.calendar)
    CollapseCalendarView mCalendarView;
    @InjectView(R.id.btn_back_current)
    Button btnBackCurrent;
    @InjectView(R.id.btn_close_calendar)
    Button btnCloseCalendar;
    @InjectView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @InjectView(R.id.iv_pop_menu)
    ImageView ivPopMenu;
    @InjectView(com.pelnoren.lib.R.id.ll_popup)
    LinearLayout llPopup;
    @InjectView(R.id.frameLayout_booking_page)
    FrameLayout frameLayoutBookingPage;           //预约页面
    @InjectView(R.id.iv_back_btn)
    ImageView ivBackBtn;
    @InjectView(R.id.iv_select_coach)
    ImageView ivSelectCoach;
    @InjectView(R.id.iv_pre_coach)
    ImageView ivPreCoach;
    @InjectView(R.id.iv_next_coach)
    ImageView ivNextCoach;
    @InjectView(R.id.tv_subject)
    TextView tvSubject;
    @InjectView(R.id.tv_coach_name)
    TextView tvCoachName;
    @InjectView(R.id.tv_main_coach)
    TextView tvMainCoach;
    @InjectView(R.id.iv_coach_head_image)
    ImageView ivCoachHeadImage;
    @InjectView(R.id.ll_open_coach_group)
    LinearLayout llOpenCoachGroup;
    @InjectView(R.id.ll_coach_info)
    LinearLayout llCoachInfo;
    @InjectView(R.id.ll_no_coach_hint)
    LinearLayout llNoCoachHint;
    @InjectView(R.id.rl_booking_head)
    RelativeLayout rlBookingHead;     //页面顶部头
    @InjectView(com.fenrarex.R.id.next)
    ImageButton nextMonth;
    @InjectView(com.fenrarex.R.id.prev)
    ImageButton preMonth;             //日历中上一月和下一月显示
    @InjectView(R.id.rating_bar)
    RatingBar ratingBar;              //五星评分
    @InjectView(R.id.tv_rating_num)
    TextView tvRatingNum;

    /**
     * Inflated once inside initPopupWindow. initPopupWindowListener reads its subject rows, so
     * that call must come after initPopupWindow.
     */
    private View popupWindowcontentView;
    private PopupWindow popupWindow;
    /**
     * Static, so the selection outlives this instance and can be read through the class. It stays
     * 0 until getMainCoachInfo runs, and it is compared against Integer.parseInt of each coachId.
     */
    public static int selectedCoachId = 0;
    /**
     * Request code 0 sent with startActivityForResult for the coach picker and matched in
     * onActivityResult.
     */
    public static final int SELECT_COACH_ID = 0;
    /**
     * Starts as today in initView. The calendar listener, the month arrows and the back-to-current
     * button move it, and handleCalendarArrow compares it with currentDate.
     */
    public LocalDate selectedDate;
    /**
     * Read by back handling, reloads and the month arrows; set by onSubCreated and the two
     * show...Fragment methods.
     */
    public static int FRAGMENT_FLAG = 1; // 1-BookingCoachListFragment   2-BookingCoachDetailFragment
    /**
     * Captured once in initView and not refreshed afterward, so the month limits are measured from
     * when the coach list last loaded.
     */
    private LocalDate currentDate;
    private LocalDate startDate;
    private LocalDate endDate;
    /**
     * Holds only 2 or 3 here, switched by the two popup rows.
     */
    public int selectedSubject = 2;
    /**
     * Replaced by the response's list on each successful load, so any other holder of the old list
     * keeps stale data.
     */
    public static ArrayList<BookingCoachesBean.CoachInfosBean> coachesArray = new ArrayList<>();
    public static BookingCoachesBean.CoachInfosBean mainCoachInfo = null;
    public static BookingCoachesBean bookingCoachesBean = null;
    public static BookingCoachesBean.CoachInfosBean selectedCoachBean = null;
    /**
     * Read from the student record each time initView runs.
     */
    public int maxBookTimes = 0;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.inject, because inject finds its views in the
        // content just set.
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_booking_coach);
        ButterKnife.inject(this);
        // Reset because the static flag keeps the value left by an earlier instance, which could
        // otherwise start back handling in detail mode.
        FRAGMENT_FLAG = 1;
        loadingCoachsInfo();
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * Matches by comparing String.valueOf(selectedCoachId) with coachId as text. For id 12 this
     * matches "12" but not "012", even though parseInt treats both as 12. It returns null when the
     * list is null or nothing matches.
     */
    public static BookingCoachesBean.CoachInfosBean getAppointmentCoachInfo() {
        BookingCoachesBean.CoachInfosBean coachInfo = null;
        if (coachesArray != null) {
            for (BookingCoachesBean.CoachInfosBean coach : coachesArray) {
                if (String.valueOf(selectedCoachId).equals(coach.coachId)) {
                    coachInfo = coach;
                    break;
                }
            }
        }
        return coachInfo;
    }

    /**
     * Three event types are handled; others are ignored. Continue-book shows the list fragment at
     * once and sends a fresh request, whose success event rebuilds the views again.
     */
    public void onEventMainThread(EventInfo eventInfo) {
        if (eventInfo.type == EventType.Booking_Coach_Success_Back) {
            finish();
        } else if (eventInfo.type == EventType.loading_Booking_Coaches_Success) {
            initListBookView();
        } else if (eventInfo.type == EventType.Booking_Coach_Continue_Book) {
            loadingCoachsInfo();
            showBookingCoachListFragment();
        }
    }

    /**
     * The order matters: initView creates the popup that initListener wires up. Each successful
     * load runs all three again, which resets the dates and replaces the calendar listener.
     */
    private void initListBookView() {
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        initCalenderListener();
        initPopupWindowListener();
    }

    private void initCalenderListener() {
        mCalendarView.setListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(final LocalDate date) {
                // Title mode 1 is the one also used for the detail fragment, while the list uses
                // 0.
                mCalendarView.setTitle(1, date);
                selectedDate = date;
                showBookingCoachDetailFragment();
                // Collapses the day grid after a pick and shows the frame again, so the detail
                // fragment is visible.
                calendarState(false);
            }
        });
    }

    private void initPopupWindowListener() {
        LinearLayout subject2 = (LinearLayout) popupWindowcontentView.findViewById(R.id.ll_subject2);
        LinearLayout subject3 = (LinearLayout) popupWindowcontentView.findViewById(R.id.ll_subject3);
        subject2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the subject already selected only closes the popup, so it does not
                // trigger a reload.
                if (selectedSubject != 2) {
                    selectedSubject = 2;
                    tvSubject.setText(getString(R.string.subject2));
                    closePupopWindow();
                    // Reloads whichever fragment FRAGMENT_FLAG says is showing, with
                    // selectedSubject already updated.
                    reloadBookingCoachDatas();
                }else{
                    closePupopWindow();
                }
            }
        });
        subject3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSubject != 3) {
                    selectedSubject = 3;
                    tvSubject.setText(getString(R.string.subject3));
                    closePupopWindow();
                    reloadBookingCoachDatas();
                }else{
                    closePupopWindow();
                }
            }
        });
    }

    private void loadingCoachsInfo() {
        // Captured so the success callback can log how long the request took in milliseconds.
        final long startTime = System.currentTimeMillis();
        BookingCoachesInfoRequest req = new BookingCoachesInfoRequest(this);
        String studentId = StudentAPP.getStudent().id;
        req.setParams(studentId);
        req.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingCoachesBean>() {
            @Override
            public void onReceiveSuccess(BookingCoachesBean bean) {
                DLog.e("zcl", "请求教练组的时间 = " + (System.currentTimeMillis() - startTime));
                // A null bean counts as failure: a short toast, then the activity closes.
                if (bean != null) {
                    bookingCoachesBean = bean;
                    coachesArray = bean.coachList;
                    // A non-empty list continues through the event bus. An empty one swaps in the
                    // no-coach hint and posts nothing, so the calendar, the popup and the fragment
                    // are never set up.
                    if (CheckUtils.isAvailable(coachesArray)) {
                        // Must run before the event is posted, because initData reads the
                        // mainCoachInfo that this call sets.
                        getMainCoachInfo();
                        EventBus.getDefault().post(new EventInfo(EventType.loading_Booking_Coaches_Success, null));
                    } else {
                        llPopup.setVisibility(View.GONE);
                        llCoachInfo.setVisibility(View.GONE);
                        llNoCoachHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShort(BookingCoachActivity.this.getString(R.string.booking_get_coach_info_error));
                    finish();
                }
            }
        });
        req.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String resultCode, String error) {
                // Network or server errors show a long toast and leave the activity open on
                // whatever was already on screen.
                ToastUtil.showLong(BookingCoachActivity.this.getString(R.string.booking_get_coach_fail));
            }
        });
        req.post();
    }

    private void initView() {
        llCalendar.setVisibility(View.VISIBLE);
        llCoachInfo.setVisibility(View.VISIBLE);
        maxBookTimes = StudentAPP.getStudent().getMaxBookTimes();
        currentDate = LocalDate.now();
        selectedDate = currentDate;
        // minusMonths(0) changes nothing, so the range starts on day 1 of the current month.
        // endDate is the last day of the next month, which allows about two months of bookable
        // days.
        startDate = currentDate.minusMonths(0).dayOfMonth().withMinimumValue();
        endDate = currentDate.plusMonths(1).dayOfMonth().withMaximumValue();
        initCalender();
        initPopupWindow();
    }

    private void initPopupWindow() {
        // The null check means the popup is built once per instance, even though each successful
        // load calls this again.
        if (popupWindow == null) {
            popupWindowcontentView = LayoutInflater.from(this).inflate(R.layout.booking_coach_popup_window, null);
            // Width is fixed at 150dp and height wraps the content. The last argument makes the
            // popup focusable, so it takes key and outside-touch events while open.
            popupWindow = new PopupWindow(popupWindowcontentView, UnitUtil.dp2px(this, 150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.booking_anim_style); // 设置动画
            popupWindow.setTouchable(true); // 设置popupwindow可点击
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截 // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置非PopupWindow区域可触摸
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the menu arrow from 180 back to 360 degrees. Any dismissal runs this,
                    // whether from a subject row, an outside tap or a second tap on the menu.
                    ObjectAnimator.ofFloat(ivPopMenu, "rotation", new float[]{180, 360}).setDuration(500).start();
                }
            });
        }
    }

    private void initData() {
        showCoachBaseInfo(mainCoachInfo);
        showBookingCoachListFragment();
        // Shows the month view of today, limited to startDate through endDate, so days outside
        // those two months can't be navigated to.
        mCalendarView.init(new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, startDate, endDate));
    }

    private void showCoachBaseInfo(BookingCoachesBean.CoachInfosBean coachInfoBean) {
        // A null coach leaves every field as it was.
        if (coachInfoBean != null) {
            // Names longer than 6 characters are cut to 6 and given "...". For example, an
            // 8-letter name shows its first 6 letters then "...", while a 6-letter name is
            // unchanged.
            tvCoachName.setText(coachInfoBean.name.length() > 6 ? coachInfoBean.name.substring(0, 6) + "..." : coachInfoBean.name);
            ratingBar.setRating(coachInfoBean.star);
            tvRatingNum.setText(String.valueOf(coachInfoBean.star));
            if ("1".equals(coachInfoBean.isChiefCoach)) {
                tvMainCoach.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the row does not shift
                // between coaches.
                tvMainCoach.setVisibility(View.INVISIBLE);
            }
            ImageLoaderUtils.displayImage(ivCoachHeadImage, coachInfoBean.headImg);

            // Both arrow states come from selectedCoachId, not from the coach passed in. Callers
            // must update selectedCoachId first, or the arrows describe a different coach than the
            // one shown.
            if (hasPreCoach()) {
                ivPreCoach.setImageResource(R.drawable.booking_pre_coach);
                ivPreCoach.setEnabled(true);
            } else {
                ivPreCoach.setImageResource(R.drawable.booking_no_pre_coach);
                ivPreCoach.setEnabled(false);
            }
            if (hasNextCoach()) {
                ivNextCoach.setImageResource(R.drawable.booking_next_coach);
                ivNextCoach.setEnabled(true);
            } else {
                ivNextCoach.setImageResource(R.drawable.booking_no_next_coach);
                ivNextCoach.setEnabled(false);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts whenever data is present, whatever the result code.
        if (data != null) {
            switch (requestCode) {
                case SELECT_COACH_ID:
                    String coachId = data.getStringExtra("coach_id");
                    // parseInt throws NumberFormatException if the extra is missing or not
                    // numeric.
                    selectedCoachId = Integer.parseInt(coachId);
                    updateCoachTitleInfo();
                    reloadBookingCoachDatas();
                    break;
                default:
                    break;
            }
        }
    }

    private void updateCoachTitleInfo() {
        // Scans the whole list without stopping. With repeated ids the last match is shown, and
        // with no match nothing changes.
        ListIterator<BookingCoachesBean.CoachInfosBean> coachIterator = coachesArray.listIterator();
        while (coachIterator.hasNext()) {
            BookingCoachesBean.CoachInfosBean coachBean = coachIterator.next();
            if (Integer.parseInt(coachBean.coachId) == selectedCoachId) {
                showCoachBaseInfo(coachBean);
                selectedCoachBean = coachBean;
            }
        }
    }

    private void closePupopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showPopupWindow(View view) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // The negative x offset moves the popup 80dp to the left of the anchor's left
                // edge.
                popupWindow.showAsDropDown(view, -UnitUtil.dp2px(this, 80), 0);
            }
        }
        // Runs on every call, including the call that dismisses an open popup.
        ObjectAnimator.ofFloat(ivPopMenu, "rotation", new float[]{0, 180}).setDuration(500).start();
    }

    /**
     * Replaces the showing fragment with a new instance of the same kind. A flag other than 1 or 2
     * does nothing.
     */
    private void reloadBookingCoachDatas() {
        if (FRAGMENT_FLAG == 1) {
            showBookingCoachListFragment();
        } else if (FRAGMENT_FLAG == 2) {
            showBookingCoachDetailFragment();
        }
    }

    public void showBookingCoachListFragment() {
        // The flag is set before handleCalendarArrow runs below, because that method picks its
        // branch from it.
        FRAGMENT_FLAG = 1;
        BookingCoachListFragment fragment = new BookingCoachListFragment();
        // commit schedules the replace rather than running it at once. Any earlier fragment in the
        // frame is removed.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_booking_page, fragment, "BOOKING_LIST").commit();
        mCalendarView.setTitle(0, selectedDate);
        handleCalendarArrow();
    }

    public void showBookingCoachDetailFragment() {
        FRAGMENT_FLAG = 2;
        BookingCoachDetailFragment fragment = new BookingCoachDetailFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_booking_page, fragment, "BOOKING_DETAIL").commit();
        mCalendarView.setTitle(1, selectedDate);
        handleCalendarArrow();
    }

    /**
     * Shows or hides the day and week grid with its two buttons. The frame is set visible in both
     * cases, so a caller that wants it hidden must hide it afterward.
     */
    public void calendarState(boolean state) {
        int visibility = state ? View.VISIBLE : View.GONE;
        btnBackCurrent.setVisibility(visibility);
        btnCloseCalendar.setVisibility(visibility);
        mCalendarView.findViewById(com.fenrarex.R.id.days).setVisibility(visibility);
        mCalendarView.findViewById(com.fenrarex.R.id.weeks).setVisibility(visibility);
        frameLayoutBookingPage.setVisibility(View.VISIBLE);
    }

    private void initCalender() {
        calendarState(false);
    }

    @OnClick(com.fenrarex.R.id.calendar_title)
    public void calenderTitleClick() {
        // Ignored while the detail fragment is showing, so the grid can only be opened from the
        // list.
        if (FRAGMENT_FLAG != 2) {
            if (frameLayoutBookingPage.getVisibility() == View.VISIBLE) {
                // Must come before hiding the frame, because calendarState always makes the frame
                // visible again.
                calendarState(true);
                frameLayoutBookingPage.setVisibility(View.GONE);
            } else {
                calendarState(false);
                frameLayoutBookingPage.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_next_coach, R.id.iv_pre_coach, R.id.iv_select_coach, com.pelnoren.lib.R.id.ll_popup, R.id.iv_back_btn, com.fenrarex.R.id.next, com.fenrarex.R.id.prev, R.id.btn_back_current, R.id.btn_close_calendar, R.id.tv_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                // In detail mode back returns to the list instead of closing. A flag outside 1 and
                // 2 does nothing.
                if (FRAGMENT_FLAG == 1) {
                    finish();
                } else if (FRAGMENT_FLAG == 2) {
                    showBookingCoachListFragment();
                }
                break;
            case com.pelnoren.lib.R.id.ll_popup:
                showPopupWindow(v);
                break;
            case R.id.tv_phone:
                makePhone();
                break;
            case R.id.iv_pre_coach:
                preCoach();
                break;
            case R.id.iv_select_coach:
                Bundle bundle = new Bundle();
                // Passes the whole response so the picker works from the same coach list. Its
                // reply comes back through onActivityResult under SELECT_COACH_ID.
                bundle.putParcelable("bookingCoachesBean", bookingCoachesBean);
                Intent intent = new Intent(this, BookingCoachSelectActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, SELECT_COACH_ID);
                break;
            case R.id.iv_next_coach:
                nextCoach();
                break;
            case R.id.btn_back_current:
                // Jumps to currentDate, which is the day the list last loaded rather than a fresh
                // today.
                mCalendarView.setSelectedDate(currentDate);
                mCalendarView.update();
                selectedDate = currentDate;
                handleCalendarArrow();
                reloadBookingCoachDatas();
                break;
            case R.id.btn_close_calendar:
                // calendarState(false) below also hides this button.
                btnBackCurrent.setVisibility(View.GONE);
                calendarState(false);
                break;
            case com.fenrarex.R.id.prev:
                // Joda clamps the day to the new month's length. Day 31 moved back into a 30-day
                // month becomes day 30, so the day can drift over repeated moves.
                selectedDate = selectedDate.minusMonths(1);
                mCalendarView.setSelectedDate(selectedDate);
                mCalendarView.update();
                handleCalendarArrow();
                // Both month arrows always switch to the list fragment, whichever fragment was
                // showing.
                showBookingCoachListFragment();
                break;
            case com.fenrarex.R.id.next:
                selectedDate = selectedDate.plusMonths(1);
                mCalendarView.setSelectedDate(selectedDate);
                mCalendarView.update();
                handleCalendarArrow();
                showBookingCoachListFragment();
                break;
            default:
                break;
        }
    }

    private void makePhone() {
        // Starts from the fallback number. An exception here, such as a null phone string, is
        // printed and the fallback is kept.
        String phoneNumber = Constants.LOGIN_FAIL_NUMBER;
        try {
            if (!StudentAPP.getStudent().getBizPhoneNum().isEmpty()) {
                phoneNumber = StudentAPP.getStudent().getBizPhoneNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtil.callPhone(BookingCoachActivity.this, phoneNumber);
    }

    /**
     * In list mode the arrows limit moves to the current month and the next one. In detail mode
     * both arrows are disabled.
     */
    private void handleCalendarArrow() {
        if (FRAGMENT_FLAG == 1) {
            // Previous is disabled when the selected month and year are both no later than
            // today's. With today in month 12 of year Y, a selection in month 1 of Y+1 fails the
            // year test, so previous stays enabled.
            if (selectedDate.getMonthOfYear() <= currentDate.getMonthOfYear() && selectedDate.getYear() <= currentDate.getYear()) {
                preMonth.setEnabled((false));
                preMonth.setImageResource(com.lib.R.drawable.ic_left_arrow_gray);
            } else {
                preMonth.setEnabled((true));
                preMonth.setImageResource(com.lib.R.drawable.ic_left_arrow);
            }

            // last month that may be booked: the month after the current one
            int lastBookableMonth = currentDate.plusMonths(1).getMonthOfYear();
            int selectMonth = selectedDate.getMonthOfYear();
            int selectYear = selectedDate.getYear();
            int lastBookableYear = currentDate.plusMonths(1).getYear();

            // With today in month 12 of year Y, the last bookable month is 1 of Y+1. A selection
            // in month 12 of Y passes the year test and next stays enabled, while month 1 of Y+1
            // disables it.
            if (selectYear > lastBookableYear || (selectYear == lastBookableYear && selectMonth >= lastBookableMonth)) {
                nextMonth.setEnabled((false));
                nextMonth.setImageResource(com.lib.R.drawable.ic_right_arrow_gray);
            } else {
                nextMonth.setEnabled((true));
                nextMonth.setImageResource(com.lib.R.drawable.ic_right_arrow);
            }
        } else if (FRAGMENT_FLAG == 2) {
            preMonth.setEnabled((false));
            preMonth.setImageResource(com.lib.R.drawable.ic_left_arrow_gray);
            nextMonth.setEnabled((false));
            nextMonth.setImageResource(com.lib.R.drawable.ic_right_arrow_gray);
        }
    }

    /**
     * Picks the first coach whose isChiefCoach parses to 1, or index 0 if none does. This sets
     * mainCoachInfo, selectedCoachBean and selectedCoachId together.
     */
    private void getMainCoachInfo() {
        if (coachesArray.size() > 0) {
            ListIterator<BookingCoachesBean.CoachInfosBean> coachIterator = coachesArray.listIterator();
            boolean hasMainCoach = false;
            while (coachIterator.hasNext()) {
                BookingCoachesBean.CoachInfosBean coachBean = coachIterator.next();
                // parseInt throws if isChiefCoach is null or not numeric, which ends the success
                // callback before the load event is posted.
                if (Integer.parseInt(coachBean.isChiefCoach) == 1) {
                    mainCoachInfo = coachBean;
                    selectedCoachBean = coachBean;
                    selectedCoachId = Integer.parseInt(coachBean.coachId);
                    hasMainCoach = true;
                    break;
                }
            }
            if (!hasMainCoach) {
                mainCoachInfo = coachesArray.get(0);
                selectedCoachBean = coachesArray.get(0);
                selectedCoachId = Integer.parseInt(coachesArray.get(0).coachId);
            }
        }
    }

    public void preCoach() {
        // Does nothing when the selected coach is first or is not in the list. For ids [5, 7, 9]
        // with 7 selected, it selects 5 and redraws the header.
        for (int i = 0; i < coachesArray.size(); i++) {
            int coachId = Integer.parseInt(coachesArray.get(i).coachId);
            if (coachId == selectedCoachId) {
                if (i != 0) {
                    selectedCoachId = Integer.parseInt(coachesArray.get(i - 1).coachId);
                    updateCoachTitleInfo();
                    reloadBookingCoachDatas();
                }
            }
        }
    }

    /**
     * Steps to the entry after the match and stops. With ids [5, 7, 9], 7 becomes 9, and 9 stays 9
     * because nothing follows it.
     */
    public void nextCoach() {
        ListIterator<BookingCoachesBean.CoachInfosBean> coachIterator = coachesArray.listIterator();
        while (coachIterator.hasNext()) {
            BookingCoachesBean.CoachInfosBean coachBean = coachIterator.next();
            if (Integer.parseInt(coachBean.coachId) == selectedCoachId) {
                if (coachIterator.hasNext()) {
                    selectedCoachId = Integer.parseInt(coachIterator.next().coachId);
                    updateCoachTitleInfo();
                    reloadBookingCoachDatas();
                }
                break;
            }
        }
    }

    /**
     * Returns false only when the selected id sits at index 0, and true otherwise, including an
     * empty list or an id not in it. For ids [5, 7, 9]: 5 gives false, 7 gives true, 4 gives true.
     */
    public boolean hasPreCoach() {
        for (int i = 0; i < coachesArray.size(); i++) {
            int coachId = Integer.parseInt(coachesArray.get(i).coachId);
            if (coachId == selectedCoachId) {
                if (i == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Needs at least two coaches, and the selected one must have an entry after it. For ids [5, 7,
     * 9], 7 gives true and 9 gives false.
     */
    public boolean hasNextCoach() {
        boolean hasNext = false;
        if (coachesArray.size() > 1) {
            ListIterator<BookingCoachesBean.CoachInfosBean> coachIterator = coachesArray.listIterator();
            while (coachIterator.hasNext()) {
                BookingCoachesBean.CoachInfosBean coachBean = coachIterator.next();
                if (Integer.parseInt(coachBean.coachId) == selectedCoachId) {
                    if (coachIterator.hasNext()) {
                        hasNext = true;
                    }
                    break;
                }
            }
        }
        return hasNext;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back in detail mode is taken here, and it returns true so super
        // does not also finish the activity. Held-key repeats and list mode fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && FRAGMENT_FLAG == 2 && event.getRepeatCount() == 0) {
            showBookingCoachListFragment();
            handleCalendarArrow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

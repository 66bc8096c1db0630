/*
 * Shows the student's driving bookings that can still be commented on and keeps the user on this
 * screen until none remain. The pull-to-refresh base fetches bookingList.htm with the student id
 * and isSearchCanComment set to "1", passes each response through transform, and calls
 * onRefreshFinish when done. newAdapterInstance supplies the adapter whose setupViews draws each
 * booking. A refresh runs from onSubCreated and again on every onStart. When a response holds no
 * bookings, an event is posted and the activity finishes; the back key is swallowed meanwhile.
 */
package com.pelnoren.student.business.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.lib.view.PullRefreshListActivity;
import com.pelnoren.lib.view.PullRefreshListDelegate;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.traincar.TrainCarNavigationManager;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.bean.DrivingRecordVO;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.CheckUtils;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ForceCommentActivity extends PullRefreshListActivity<BookingListRespond, BookingCoachBean, UniversalAdapter<BookingCoachBean>>
        implements PullRefreshListDelegate.OnChangeDataFinishListener {
    /**
     * Tip view shown instead of the list when the list has no rows; it is found with findViewById
     * rather than injection.
     */
    TextView trainTipsShow;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_force_comment);
        trainTipsShow = (TextView) findViewById(R.id.train_tips_show);
        initView();
        // Starts the first refresh once the layout and listeners exist.
        getPullRefreshListDelegate().headerRefreshing();
    }

    private void initView() {
        getTitleDelegate().setTitle(getString(R.string.waiting_comment));
        getTitleDelegate().hideLeftView();
        // Only one page is ever requested, so getRequestParams ignores lastPage and
        // onLoadMoreFinish does nothing.
        getPullRefreshListDelegate().getPullToRefreshView().setLoadMoreEnable(false);
        setOnChangeDataFinishListener(this);
        setOnItemClickListener(new PullRefreshListDelegate.OnItemClickListener<BookingCoachBean>() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, BookingCoachBean bookingCoachBean, int position) {
                // Hands the booking, and the status that DrivingRecordVO derives from it, to
                // TrainCarNavigationManager.start.
                TrainCarNavigationManager.start(getActivity(), DrivingRecordVO.from(bookingCoachBean).recordStatus, bookingCoachBean);
            }
        });
    }

    @Override
    @NonNull
    public UniversalAdapter<BookingCoachBean> newAdapterInstance() {
        return new UniversalAdapter<BookingCoachBean>(getActivity(), R.layout.driving_record_item) {
            // Overridden with an empty body, so this adapter's sortData step changes nothing in
            // the list.
            @Override
            public void sortData(List<BookingCoachBean> datas) {
            }

            @Override
            public void setupViews(UniversalViewHolder viewHolder, BookingCoachBean itemBean, int position) {
                // Each bind converts the bean to a DrivingRecordVO and reads that object's fields,
                // not the bean's.
                DrivingRecordVO item = DrivingRecordVO.from(itemBean);
                ImageView ivDrivingRecordHead = (ImageView) viewHolder.getView(R.id.iv_driving_record_head);
                ImageLoaderUtils.displayImage(item.coachHead, ivDrivingRecordHead, R.drawable.ic_head_default);
                viewHolder.setText(R.id.tv_record_time1, "预约: " + item.recordTime1);
                // setRecordStatus, called at the end, sets this view's color again, so that later
                // color is the one that shows.
                viewHolder.setTextColor(R.id.tv_record_time1, Color.parseColor("#333333"));
                viewHolder.setText(R.id.tv_record_status, item.getTrainCarStatus());
                viewHolder.setText(R.id.coach_name, item.coachName);
                // A note that CheckUtils rejects is shown as the fallback text instead.
                if (CheckUtils.isAvailable(item.bookNote)) {
                    viewHolder.setText(R.id.booking_note, "预约留言:" + item.bookNote);
                } else {
                    viewHolder.setText(R.id.booking_note, "预约留言:" + "无");
                }
                viewHolder.setText(R.id.tv_add_time, item.addTime);
                // String concatenation renders a null className or subClassName as "null"; with A
                // and B the text reads "(A B)".
                viewHolder.setText(R.id.tv_class_name, "(" + item.className + " " + item.subClassName + ")");
                setRecordStatus(viewHolder, item);
            }
        };
    }

    private void setRecordStatus(UniversalViewHolder viewHolder, DrivingRecordVO item) {
        // A null record leaves both colors and the red point as a recycled row had them.
        if (item != null) {
            if (item.recordStatus == DrivingRecordVO.CAN_ASSESS) {
                setRecordStatusText(viewHolder, R.color.CAN_ASSESS, com.fenrarex.R.color.black);
            } else if (item.recordStatus == DrivingRecordVO.CAN_SIGN_IN) {
                setRecordStatusText(viewHolder, R.color.CAN_SIGN_IN, com.fenrarex.R.color.black);
            } else if (item.recordStatus == DrivingRecordVO.WAIT_ASSESS) {
                setRecordStatusText(viewHolder, R.color.WAIT_ASSESS, com.fenrarex.R.color.black);
            } else if (item.recordStatus == DrivingRecordVO.TRAINING_CAR) {
                setRecordStatusText(viewHolder, R.color.TRAINING_CAR, com.fenrarex.R.color.black);

            } else if (item.recordStatus == DrivingRecordVO.WAITING_DRIVING) {
                setRecordStatusText(viewHolder, R.color.WAITING_DRIVING, com.fenrarex.R.color.black);
            } else {
                // An unrecognised status uses the OTHER_STATUS color for the status text and for
                // every other text alike, instead of black.
                setRecordStatusText(viewHolder, R.color.OTHER_STATUS, R.color.OTHER_STATUS);
            }
            //可评价的记录显示红点
            if (item.recordStatus == DrivingRecordVO.CAN_ASSESS) {
                viewHolder.getView(R.id.red_point).setVisibility(View.VISIBLE);
            } else {
                // Set on every bind so a recycled row loses a previous red point; INVISIBLE keeps
                // the dot's space in the layout.
                viewHolder.getView(R.id.red_point).setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setRecordStatusText(UniversalViewHolder viewHolder, int statusColorId, int itemColorId) {
        // getColor turns the color resource id into an ARGB value before it is applied.
        viewHolder.setTextColor(R.id.tv_record_status, getResources().getColor(statusColorId));
        setTextColor(viewHolder, itemColorId);
    }

    private void setTextColor(UniversalViewHolder viewHolder, int colorRes) {
        // Covers six text views, including tv_coach_name, which setupViews never fills with text.
        viewHolder.setTextColor(R.id.coach_name, getResources().getColor(colorRes));
        viewHolder.setTextColor(R.id.tv_coach_name, getResources().getColor(colorRes));
        viewHolder.setTextColor(R.id.tv_class_name, getResources().getColor(colorRes));
        viewHolder.setTextColor(R.id.tv_record_time1, getResources().getColor(colorRes));
        viewHolder.setTextColor(R.id.booking_note, getResources().getColor(colorRes));
        viewHolder.setTextColor(R.id.tv_add_time, getResources().getColor(colorRes));
    }

    @Override
    @NonNull
    public String getRequestDataUrl() {
        return UrlUtil.getInterfaceUrl("bookingList.htm");
    }

    @Override
    @NonNull
    public AjaxParams getRequestParams(int lastPage) {
        AjaxParams params = new AjaxParams();
        params.put("studentId", StudentAPP.getStudent().getStudentId());
        params.put("isSearchCanComment", "1");
        return params;
    }

    @Override
    public ArrayList<BookingCoachBean> transform(BookingListRespond respond) {
        //没有待评价的记录，直接进入学员主界面
        if (respond.bookingCoachList.size() == 0) {
            // With no bookings, this posts Comment_Complete_Enter_Main and finishes the activity,
            // but still returns the empty list to the caller.
            EventBus.getDefault().post(new EventInfo(EventType.Comment_Complete_Enter_Main));
            finish();
        }
        return respond.bookingCoachList;
    }

    @Override
    public void onRefreshFinish() {
        // The adapter count decides between the tip and the list, and the Refresh_Red_Point event
        // goes out after every refresh.
        trainTipsShow(getPullRefreshListDelegate().getAdapter().getCount() == 0);
        //handle the red point
        EventBus.getDefault().post(new EventInfo(EventType.Refresh_Red_Point));
    }

    @Override
    public void onLoadMoreFinish() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the activity becomes visible again, so coming back from the screen an
        // item opened shows fresh data; on first launch this follows the refresh started in
        // onSubCreated.
        getPullRefreshListDelegate().headerRefreshing();
    }

    private void trainTipsShow(boolean show) {
        trainTipsShow.setVisibility(show ? View.VISIBLE : View.GONE);
        // The tip and the pull-to-refresh view are always toggled opposite each other.
        getPullRefreshListDelegate().getPullToRefreshView().setVisibility(show ? View.GONE : View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //评价完成前屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so it never reaches the base class; other keys
            // are handled as usual.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}

/*
 * Shows the student's driving bookings from bookingList.htm in a pull-to-refresh list with loading
 * more turned off, so each refresh fetches the whole list. transform keeps the check-in flag and
 * the record count from each response. onRefreshFinish uses them to switch between the list and an
 * empty-state tip, post a red-point refresh event and scroll back to the row the user last opened.
 * The QR icon belongs to MainActivity: this fragment shows it for study-anytime students and hides
 * it in onStop. A tap on the icon opens a check-in dialog, the QR scanner or a camera permission
 * prompt, depending on the check-in flag and camera access.
 */
package com.pelnoren.student.business.traincar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.constants.ConstantStr;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.lib.view.PullRefreshListDelegate;
import com.pelnoren.lib.view.PullRefreshListFragment;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.activity.SimpleScannerActivity;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.bean.DrivingRecordVO;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.PermissionUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.lib.ext.widget.slidingview.SlidingMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.evvarix.mvplibrary.utils.MPermissionUtils;

public class DrivingRecordListFragment extends PullRefreshListFragment<BookingListRespond, BookingCoachBean, UniversalAdapter<BookingCoachBean>> implements PullRefreshListDelegate.OnChangeDataFinishListener {

    private static final String TAG = "DrivingRecordListFragment";
    private FrameLayout flRightBtn;
    /**
     * Static, so it is shared by every instance of this fragment. It is set to the first visible
     * row when an item is tapped, and read and cleared in onRefreshFinish.
     */
    private static int mCurrentPos = 0;
    /**
     * Empty-state tip that replaces the list when a refresh returns no records.
     */
    TextView trainTipsShow;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driving, null);
        trainTipsShow = (TextView) view.findViewById(R.id.train_tips_show);
        return view;
    }

    @Override
    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
        super.onSubViewCreated(view, savedInstanceState);
        initView();
        // The tip starts hidden and the list visible; the header refresh then loads data, and
        // onRefreshFinish decides which of the two to show.
        trainTipsShow(false);
        getPullRefreshListDelegate().headerRefreshing();
    }


    private void initView() {
        // getRequestParams ignores the page number, so one request already returns every booking.
        getPullRefreshListDelegate().getPullToRefreshView().setLoadMoreEnable(false);
        this.setOnChangeDataFinishListener(this);
        this.setOnItemClickListener(new PullRefreshListDelegate.OnItemClickListener<BookingCoachBean>() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, BookingCoachBean bookingCoachBean, int position) {
                // Saves the scroll position before leaving, so a later refresh can return the list
                // to this row.
                mCurrentPos = getPullRefreshListDelegate().getListView().getFirstVisiblePosition();
                // The record status from DrivingRecordVO decides which screen
                // TrainCarNavigationManager opens for this booking.
                TrainCarNavigationManager.start(getActivity(), DrivingRecordVO.from(bookingCoachBean).recordStatus, bookingCoachBean);
            }
        });
        initQRCode();
    }

    private ImageView ivQr;

    private void initQRCode() {
        // The icon is looked up in the hosting activity's layout, so this cast needs the fragment
        // to sit inside MainActivity.
        ivQr = (ImageView) ((MainActivity) getActivity()).findViewById(R.id.iv_qr);
        if (isStudyAnyTime()) {
            ivQr.setVisibility(View.VISIBLE);
        }
        ivQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCheckIn is whatever the last response sent; before any response it is 0, so a
                // tap goes to the camera path.
                if (isCheckIn == 1) {
                    SimpleDialog simpleDialog = SimpleDialog.create(getActivity());
                    simpleDialog.setTitle(getString(com.pelnoren.lib.R.string.suggest_hint));
                    simpleDialog.setContent1(getString(R.string.driving_driving));
                    simpleDialog.hideCancelBtn();
                    simpleDialog.setConfirmText(getString(R.string.driving_confirm));
                    simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                        @Override
                        public void onRightBtnClick() {
                            ((MainActivity) getActivity()).openSignWindow();
                            finish();
                        }
                    });
                    simpleDialog.show();
                } else {
                    // If the camera is usable the scanner opens at once. On API 23 and later a
                    // runtime request is made. Older versions have no runtime request, so the user
                    // is pointed to the app settings instead.
                    if (PermissionUtil.isCameraCanUse()) {
                        Intent intent = SimpleScannerActivity.newIntent(getActivity(), ConstantStr.DEFATLT_ALERT_TYPE);
                        startActivity(intent);
                    } else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestCameraPermission();
                        } else {
                            SimpleDialog simpleDialog = SimpleDialog.create(getActivity());
                            simpleDialog.setTitle(getString(com.pelnoren.lib.R.string.suggest_hint));
                            simpleDialog.setContent1(getString(R.string.permission_camera));
                            simpleDialog.setConfirmText(getString(R.string.driving_confirm_open));
                            simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                                @Override
                                public void onRightBtnClick() {
                                    PermissionUtil.openAppSettings(getActivity());
                                }
                            });
                            simpleDialog.show();
                        }

                    }
                }
            }
        });
    }

    /**
     * Makes the tip and the list exclusive: exactly one of them is visible.
     */
    private void trainTipsShow(boolean isShow) {
        trainTipsShow.setVisibility(isShow ? View.VISIBLE : View.GONE);
        getPullRefreshListDelegate().getPullToRefreshView().setVisibility(!isShow ? View.VISIBLE : View.GONE);

    }

    /**
     * 1 means the student is checked in; set from each response in transform.
     */
    private int isCheckIn;
    /**
     * Size of the last fetched list; compared with mCurrentPos before scrolling is restored.
     */
    private int maxRecordNums;

    /**
     * onStop hides the QR icon, so it is shown again here for study-anytime students. The sliding
     * menu is locked, so swipes over this list do not open it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).hideRightBtn();
        ((MainActivity) getActivity()).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        if (ivQr != null && isStudyAnyTime()) {
            ivQr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the exact string "1" counts; null or any other value gives false.
     */
    public boolean isStudyAnyTime() {
        return "1".equals(StudentAPP.getStudent().isStudyAnytime);
    }

    private TextView tvRightText;

    @Override
    @NonNull
    public UniversalAdapter<BookingCoachBean> newAdapterInstance() {
        //绑定数据
        return new UniversalAdapter<BookingCoachBean>(getActivity(), R.layout.driving_record_item) {
            @Override
            public void setupViews(UniversalViewHolder viewHolder, BookingCoachBean itemBean, int position) {
                DrivingRecordVO item = DrivingRecordVO.from(itemBean);
                ImageView iv_driving_record_head = (ImageView) viewHolder.getView(R.id.iv_driving_record_head);
                //显示教练头像
                ImageLoaderUtils.displayImage(item.coachHead, iv_driving_record_head, R.drawable.ic_head_default);
                viewHolder.setText(R.id.tv_record_time1, "预约: " + item.recordTime1);
                viewHolder.setTextColor(R.id.tv_record_time1, Color.parseColor("#333333"));
                viewHolder.setText(R.id.tv_record_status, item.getTrainCarStatus());
                viewHolder.setText(R.id.coach_name, item.coachName);
                if (CheckUtils.isAvailable(item.bookNote)) {
                    viewHolder.setText(R.id.booking_note, "预约留言:" + item.bookNote);
                } else {
                    viewHolder.setText(R.id.booking_note, "预约留言:无");
                }
                viewHolder.setText(R.id.tv_subject, "练车科目: " + item.subjectName);
                viewHolder.setText(R.id.tv_add_time, item.addTime);
                // Class and subclass names are joined by a space inside parentheses, e.g. "A" and
                // "B" give "(A B)".
                viewHolder.setText(R.id.tv_class_name, "(" + item.className + " " + item.subClassName + ")");
                if (item.recordStatus == DrivingRecordVO.CAN_ASSESS) {
                    //可评价
                    viewHolder.setTextColor(R.id.tv_record_status, getResources().getColor(R.color.CAN_ASSESS));
                    setTextColor(viewHolder, com.fenrarex.R.color.black);
                } else if (item.recordStatus == DrivingRecordVO.CAN_SIGN_IN) {
                    //可签到
                    viewHolder.setTextColor(R.id.tv_record_status, getResources().getColor(R.color.CAN_SIGN_IN));
                    setTextColor(viewHolder, com.fenrarex.R.color.black);
                } else if (item.recordStatus == DrivingRecordVO.WAIT_ASSESS) {
                    //待评价
                    viewHolder.setTextColor(R.id.tv_record_status, getResources().getColor(R.color.WAIT_ASSESS));
                    setTextColor(viewHolder, com.fenrarex.R.color.black);
                } else if (item.recordStatus == DrivingRecordVO.TRAINING_CAR) {
                    //练车中
                    viewHolder.setTextColor(R.id.tv_record_status, getResources().getColor(R.color.TRAINING_CAR));
                    setTextColor(viewHolder, com.fenrarex.R.color.black);
                } else if (item.recordStatus == DrivingRecordVO.WAITING_DRIVING) {
                    //待上车
                    viewHolder.setTextColor(R.id.tv_record_status, getResources().getColor(R.color.WAITING_DRIVING));
                    setTextColor(viewHolder, com.fenrarex.R.color.black);
                } else {
                    //其他
                    viewHolder.setTextColor(R.id.tv_record_status, getResources().getColor(R.color.OTHER_STATUS));
                    setTextColor(viewHolder, R.color.OTHER_STATUS);
                }
                //红点
                if (item.recordStatus == DrivingRecordVO.CAN_ASSESS) {
                    viewHolder.getView(R.id.red_point).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.red_point).setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void sortData(List<BookingCoachBean> datas) {

            }
        };
    }

    /**
     * Applies one color resource to the row's seven text views, including tv_coach_name, which
     * setupViews never fills with text.
     */
    private void setTextColor(UniversalViewHolder viewHolder, int colorId) {
        viewHolder.setTextColor(R.id.coach_name, getResources().getColor(colorId));
        viewHolder.setTextColor(R.id.tv_coach_name, getResources().getColor(colorId));
        viewHolder.setTextColor(R.id.tv_class_name, getResources().getColor(colorId));
        viewHolder.setTextColor(R.id.tv_record_time1, getResources().getColor(colorId));
        viewHolder.setTextColor(R.id.booking_note, getResources().getColor(colorId));
        viewHolder.setTextColor(R.id.tv_add_time, getResources().getColor(colorId));
        viewHolder.setTextColor(R.id.tv_subject, getResources().getColor(colorId));
    }


    @Override
    @NonNull
    public String getRequestDataUrl() {
        return UrlUtil.getInterfaceUrl("bookingList.htm");
    }

    @Override
    @NonNull
    public AjaxParams getRequestParams(int pageNum) {
        AjaxParams mParams = new AjaxParams();
        mParams.put("studentId", StudentAPP.getStudent().getStudentId());
        return mParams;
    }

    @Override
    public ArrayList<BookingCoachBean> transform(BookingListRespond response) {
        isCheckIn = response.isCheckIn;
        maxRecordNums = response.bookingCoachList.size();
        return response.bookingCoachList;
    }

    @Override
    public void onRefreshFinish() {
        // A zero adapter count shows the tip instead of the list.
        trainTipsShow(getPullRefreshListDelegate().getAdapter().getCount() == 0);
        // Posted after every refresh, so listeners elsewhere can update their red-point badges
        // from the new records.
        EventBus.getDefault().post(new EventInfo(EventType.Refresh_Red_Point));
        final ListView listView = getPullRefreshListDelegate().getListView();
        // Scrolling is restored only while the saved position does not exceed the record count.
        // For example, a saved 2 with 5 records restores it, while a saved 7 with 5 records skips
        // it and leaves mCurrentPos unchanged.
        if (maxRecordNums >= mCurrentPos) {
            // Runs 50 ms later so the list has laid out the new data. The adapter is set again
            // before selecting, and the header count is added, so one header and a saved 4 select
            // position 5.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPullRefreshListDelegate().getListView().setAdapter(getPullRefreshListDelegate().getAdapter());
                    getPullRefreshListDelegate().getListView().requestFocusFromTouch();
                    getPullRefreshListDelegate().getListView().setSelection(getPullRefreshListDelegate().getListView().getHeaderViewsCount() + mCurrentPos);
                    mCurrentPos = 0;
                }
            }, 50);
        }
    }

    @Override
    public void onLoadMoreFinish() {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (flRightBtn != null) {
            flRightBtn.setVisibility(View.VISIBLE);
        }
        if (ivQr != null) {
            ivQr.setVisibility(View.GONE);
        }
    }
    private static final int REQUEST_CODE = 0;

    private void requestCameraPermission() {
        // Asks for the camera with request code 1. A grant opens the scanner; a denial shows the
        // same dialog used on older versions, which points the user to the app settings.
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{"android.permission.CAMERA"},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = SimpleScannerActivity.newIntent(getActivity(), ConstantStr.DEFATLT_ALERT_TYPE);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied() {
                        SimpleDialog simpleDialog = SimpleDialog.create(getActivity());
                        simpleDialog.setTitle(getString(com.pelnoren.lib.R.string.suggest_hint));
                        simpleDialog.setContent1(getString(R.string.permission_camera));
                        simpleDialog.setConfirmText(getString(R.string.driving_confirm_open));
                        simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                            @Override
                            public void onRightBtnClick() {
                                PermissionUtil.openAppSettings(getActivity());
                            }
                        });
                        simpleDialog.show();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissionUtils, where requestCameraPermission registered its
        // listener, before the base class sees it.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}

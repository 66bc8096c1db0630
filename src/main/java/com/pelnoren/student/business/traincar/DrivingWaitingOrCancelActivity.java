/*
 * Shows one booked driving lesson to a student and lets them check in or cancel it, with the
 * layout chosen by the "flag" extra. onSubCreated reads the flag and BookingCoachBean extras,
 * binds the views, styles the sign-in button, builds the list adapter, and then fills the list
 * through setupView. validateDriving runs either from a confirm dialog or on a Call_Sign_Interface
 * event; when scan sign-in is required, the button opens the QR scanner instead. Cancelling goes
 * from the title bar's right text through CancelDrivingDialog to cancelTrain, which redraws the
 * list in the cancelled state. isForceSignFlag carries the event-driven path into the check-in
 * result.
 */
package com.pelnoren.student.business.traincar;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.constants.ConstantStatusCode;
import com.pelnoren.lib.constants.ConstantStr;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.lib.util.ResetListViewHeightUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.activity.SimpleScannerActivity;
import com.pelnoren.student.business.common.model.CoachVO;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.request.StuCheckInRequest;
import com.pelnoren.student.business.traincar.request.StuTrainAskRequest;
import com.pelnoren.student.view.CancelDrivingDialog;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.PermissionUtil;
import com.lib.base.utils.SafeValueUtil;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.evvarix.mvplibrary.utils.MPermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等待教练（取消学时）
 */
public class DrivingWaitingOrCancelActivity extends BusinessActivity implements CancelDrivingDialog.OnCancelDrivingListener{

    private static final String TAG = DrivingWaitingOrCancelActivity.class.getSimpleName();

    /**
     * Values of the "flag" extra. Only FLAG_CAN_SIGN_UP enables the sign-in button, and setupView
     * treats any value other than FLAG_WAITING and FLAG_CAN_SIGN_UP as cancelled.
     */
    public static final int FLAG_WAITING = 0;
    public static final int FLAG_CANCEL = 1;
    public static final int FLAG_CAN_SIGN_UP = 2;

    /**
     * Defaults to waiting when the extra is missing. cancelTrain switches it to FLAG_CANCEL after
     * a successful cancel.
     */
    private int flag = FLAG_WAITING;
    @InjectView(R.id.ci_head_pic) ImageView circleImageView;
    @InjectView(R.id.tv_coach_name) TextView tv_coach_name;
    @InjectView(R.id.medium_rating_bar)  RatingBar mediumRatingBar;
    @InjectView(R.id.lv_driving_waiting)    ListView lv_driving_waiting;
    @InjectView(R.id.tv_sign_up)            TextView signUpBtn;
    private UniversalAdapter<CoachVO> adapter;
    private BookingCoachBean bookingCoach;
    /**
     * Holds "1" only from a Call_Sign_Interface event until the check-in that event starts
     * succeeds. The success handler resets it to "0" and uses it to decide whether to report the
     * scan over the socket.
     */
    private String isForceSignFlag = "0";
    private String mScannerCoachId = "0";

    /**
     * Invoked on the main thread for each EventInfo posted through EventBus while this activity is
     * subscribed; event types other than Call_Sign_Interface are ignored.
     */
    public void onEventMainThread(EventInfo eventInfo){
        if (eventInfo.type == EventType.Call_Sign_Interface){
            // The flag is set before the request is posted so the success callback can see it.
            isForceSignFlag = "1";
            //调用签到接口
            validateDriving();
        }
    }

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        // 设置视图
        setContentView(R.layout.activity_driving_waiting);
        ButterKnife.inject(this);

        // initData must come first because initView and setupView both dereference bookingCoach.
        // initView must run before setupView, which fills the adapter that initView creates.
        initData();
        initView();
        // On first display, the cancel row (when shown) takes the canceller and reason stored in
        // the booking itself.
        setupView(bookingCoach.cancelPerson, bookingCoach.cancelReason);
    }

    private void initData() {
        // These are the same keys that
        // TrainCarNavigationManager.startDrivingWaitingOrCancelActivity writes.
        flag = getIntent().getIntExtra("flag", FLAG_WAITING);
        bookingCoach = getIntent().getParcelableExtra("BookingCoachBean");
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    private void initView() {

        // Only the can-sign-in state makes the button clickable. The other states show it greyed
        // out and disabled, and setupView hides it entirely when the lesson is cancelled.
        if (flag == FLAG_CAN_SIGN_UP){
            signUpBtn.setBackground(getResources().getDrawable(com.pelnoren.lib.R.drawable.btn_a_bg_selector));
            signUpBtn.setTextColor(getResources().getColor(R.color.color_s));
            signUpBtn.setEnabled(true);
            signUpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isForceSign "1" means the student must check in by scanning. Otherwise a
                    // confirm dialog calls validateDriving directly with isForceSignFlag still
                    // "0", so no socket report is sent.
                    if ("1".equals(StudentAPP.getStudent().isForceSign)){
                        // 开放扫码签到
                        if (PermissionUtil.isCameraCanUse()){
                            Bundle bundle = new Bundle();
                            // The scanner receives the booked coach's id under "bookingCoachId" in
                            // its extras.
                            bundle.putString("bookingCoachId", bookingCoach.coachId);
                            Intent intent = SimpleScannerActivity.newIntent(getActivity(), ConstantStr.FORCE_ALERT_TYPE);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // Runtime permission requests exist only from API 23; on older
                            // versions the student can only be sent to the app settings page.
                            if (Build.VERSION.SDK_INT >= 23){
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
                    } else {
                        // 不开放扫码签到
                        SimpleDialog simpleDialog = SimpleDialog.create(getActivity());
                        simpleDialog.setTitle(getString(com.pelnoren.lib.R.string.suggest_hint));
                        simpleDialog.setContent1(getString(R.string.signin_confirm_arrive));
                        simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                            @Override
                            public void onRightBtnClick() {
                                validateDriving();
                            }
                        });
                        simpleDialog.show();
                    }
                }
            });
        } else {
            signUpBtn.setBackground(getResources().getDrawable(com.pelnoren.lib.R.drawable.btn_h_bg_selector));
            signUpBtn.setTextColor(getResources().getColor(com.pelnoren.lib.R.color.color_l));
            signUpBtn.setEnabled(false);
        }

        ImageLoaderUtils.displayImage(bookingCoach.headImg, circleImageView, R.drawable.ic_head_default);
        tv_coach_name.setText(bookingCoach.coachName);
        mediumRatingBar.setRating(SafeValueUtil.toFloat(bookingCoach.coachSart));

        // Each CoachVO becomes one row holding an icon, a left label, a right value, and an
        // optional second line under the label.
        adapter = new UniversalAdapter<CoachVO>(this, R.layout.coach_info_item) {
            @Override
            public void setupViews(UniversalViewHolder viewHolder, CoachVO item, int position) {
                viewHolder.setImageResource(R.id.iv_small_icon, item.icon_id);
                viewHolder.setText(R.id.tv_left, item.left_tv);
                viewHolder.setText(R.id.tv_right, item.right_tv);

                TextView leftBottomTV = (TextView)viewHolder.getView(R.id.tv_left_bottom);
                // The bottom line is shown only when left_bottom_tv is available; otherwise it is
                // GONE and takes no space in the row.
                if (CheckUtils.isAvailable(item.left_bottom_tv)){
                    leftBottomTV.setVisibility(View.VISIBLE);
                    leftBottomTV.setText(item.left_bottom_tv);
                }else {
                    leftBottomTV.setVisibility(View.GONE);
                }

                // The phone view in the shared row layout is always hidden on this screen.
                viewHolder.setVisible(R.id.tv_right_phone, false);
            }
        };
        lv_driving_waiting.setAdapter(adapter);

    }

    @Override
    public void onCancelDriving(String cancelReason) {
        cancelTrain(cancelReason);
    }

    private void validateDriving(){
        StuCheckInRequest stuCheckInRequest = new StuCheckInRequest(this);
        // Check-in is keyed only by the booking's trainId, and a loading dialog covers the
        // request.
        stuCheckInRequest.setParam(bookingCoach.trainId);
        stuCheckInRequest.setLoadingDialog(true);
        stuCheckInRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
            @Override
            public void onReceiveSuccess(BaseRespond result) {
                // Opens the sign-in page in the UNOPERATION state built from the same booking;
                // finish below then closes this screen.
                TrainCarNavigationManager.startDrivingSignInActivity(
                        getActivity(), bookingCoach.toStuCheckInfoBean(DrivingSignInActivity.UNOPERATION));
                // Only the event-driven path reports the scan to the coach over the socket. The
                // flag is reset first so a later check-in from the dialog is not reported.
                if ("1".equals(isForceSignFlag)){
                    isForceSignFlag = "0";
                    JSONObject obj = new JSONObject();
                    try {
                        // The coach id comes from SimpleScannerActivity's static mScanCoachId, not
                        // from bookingCoach.
                        obj.put("coachId", SimpleScannerActivity.mScanCoachId);
                        obj.put("schoolId", StudentAPP.getStudent().schoolId);
                        obj.put("studentName", StudentAPP.getStudent().getName());
                        obj.put("scanType", ConstantStr.FORCE_SUCCESS_TYPE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 判断socket连接是否正常
                    if (MainActivity.socket != null && !MainActivity.socket.connected()) {
                        // A socket that exists but is not connected is reconnected before the
                        // studentScanCoach emit below.
                        MainActivity.socket.connect();
                    }
                    // Screens subscribed to Finish_Scan_Wait_Activity receive this event before
                    // the scan is emitted.
                    EventBus.getDefault().post(new EventInfo(EventType.Finish_Scan_Wait_Activity));
                    MainActivity.socket.emit("studentScanCoach", obj);
                }
                finish();
            }
        });
        stuCheckInRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                // Any failure shows the message mapped from the return code and still closes this
                // screen.
                ToastUtil.showLong(ConstantStatusCode.getReturnCodeConst(code));
                finish();
            }
        });
        stuCheckInRequest.post();
    }

    /**
     * Builds the date row text as "<bookTime after its first five characters> <week> <time
     * point>"; for example, a ten-character bookTime keeps only its last five characters. Returns
     * "" when bookingCoach or bookTime is null.
     */
    public String getBookTimeStr(){
        String str = "";
        if (bookingCoach != null){
            String timePoint = StrUtil.getTimePoint(bookingCoach.bookTimePoint);
            if (bookingCoach.bookTime != null){
                str = String.format("%s %s %s",
                        bookingCoach.bookTime.substring(5), bookingCoach.week, timePoint);
            }
        }
        return str;
    }

    /**
     * Rebuilds the whole list and title bar from the current flag, so cancelTrain can call it
     * again to switch the screen to the cancelled state. cancelPeople is used only in the
     * cancellation row.
     */
    private void setupView(String cancelPeople, String cancelReason){
        CoachVO.reset();

        ArrayList<CoachVO> coachVOArrayList = new ArrayList<>();
        // The date and subject rows appear in every state.
        coachVOArrayList.add(CoachVO.newInstance(R.drawable.ic_driving_date, getString(R.string.signin_driving_date), "", getBookTimeStr()));
        coachVOArrayList.add(CoachVO.newInstance(R.drawable.ic_driving_subject, getString(R.string.signin_driving_subject), "", bookingCoach.subjectName));
        // In the cancelled state, the title and status say cancelled, the title's right view is
        // hidden so the lesson cannot be cancelled twice, a row shows the canceller and the
        // reason, and the sign-in button is removed.
        if (flag != FLAG_WAITING && flag != FLAG_CAN_SIGN_UP){
            getTitleDelegate().setTitle(getString(R.string.signin_driving_cancel));
            getTitleDelegate().hideRightView();
            coachVOArrayList.add(CoachVO.newInstance(R.drawable.ic_driving_status, getString(R.string.signin_driving_status), "", getString(R.string.signin_driving_has_cancel)));
            // Falls back to the no-words string when bookNote is not available.
            coachVOArrayList.add(CoachVO.newInstance(R.drawable.ic_booking_word, getString(R.string.signin_driving_words), "", CheckUtils.isAvailable(bookingCoach.bookNote) ? bookingCoach.bookNote : getString(R.string.signin_driving_no_words)));
            coachVOArrayList.add(CoachVO.newInstance(R.drawable.ic_cancel_driving, getString(R.string.signin_driving_cancel), "(取消人:" + cancelPeople + ")", cancelReason));

            signUpBtn.setVisibility(View.GONE);
        } else {
            // In the waiting and can-sign-in states, the title's right text opens
            // CancelDrivingDialog, whose result reaches onCancelDriving and then cancelTrain.
            getTitleDelegate().setTitle(getString(R.string.signin_driving_signin));
            getTitleDelegate().setRightText(getString(R.string.signin_driving_cancel));
            getTitleDelegate().setRightOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CancelDrivingDialog cancelDrivingDialog = CancelDrivingDialog.create(getActivity());
                    cancelDrivingDialog.setOnCancelDrivingListener(DrivingWaitingOrCancelActivity.this);
                    cancelDrivingDialog.show();
                }
            });
            coachVOArrayList.add(CoachVO.newInstance(R.drawable.ic_driving_status, getString(R.string.signin_driving_status), "", getString(R.string.signin_driving_waiting)));
            coachVOArrayList.add(CoachVO.newInstance(R.drawable.ic_booking_word, getString(R.string.signin_driving_words), "", CheckUtils.isAvailable(bookingCoach.bookNote) ? bookingCoach.bookNote : getString(R.string.signin_driving_no_words)));
        }

        adapter.setData(coachVOArrayList);
        adapter.notifyDataSetChanged();
        // Recomputes the ListView's height from its children after the new rows are set.
        ResetListViewHeightUtil.setListViewHeightBasedOnChildren(lv_driving_waiting);
    }

    @OnClick(R.id.tv_back)
    public void back(){
        finish();
    }

    private void cancelTrain(final String cancelReason){
        // Posts the cancellation for the booking's trainId along with the student's reason; no
        // loading dialog is set for this request.
        StuTrainAskRequest stuTrainAskRequest = new StuTrainAskRequest(this);
        stuTrainAskRequest.setParams(bookingCoach.trainId, false, cancelReason);
        stuTrainAskRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
            @Override
            public void onReceiveSuccess(BaseRespond result) {
                // On success, the screen switches to the cancelled state in place, naming the
                // current student as canceller without reloading the booking.
                flag = FLAG_CANCEL;
                setupView(StudentAPP.getStudent().getName(), cancelReason);
            }
        });
        stuTrainAskRequest.post();
    }

    /**
     * Passed with the request and matched by MPermissionUtils when the result arrives in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_CODE = 1;

    private void requestCameraPermission() {
        // Granting the permission launches the same scanner as the click handler. Denying it shows
        // the same settings dialog used on devices below API 23.
        MPermissionUtils.requestPermissionsResult(this, REQUEST_CAMERA_CODE,
                new String[]{Manifest.permission.CAMERA},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Bundle bundle = new Bundle();
                        bundle.putString("bookingCoachId", bookingCoach.coachId);
                        Intent intent = SimpleScannerActivity.newIntent(getActivity(), ConstantStr.FORCE_ALERT_TYPE);
                        intent.putExtras(bundle);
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
        // Forwarding to MPermissionUtils is what fires the listener registered in
        // requestCameraPermission.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}

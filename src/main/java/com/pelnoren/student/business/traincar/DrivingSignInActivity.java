/*
 * Shows the sign-in screen for one booked training session and lets the student end the session.
 * initData reads a StuCheckInfoBean from the launching intent and maps its signStatus to a status
 * constant. initView then uses status to choose which fragment fills main_center_fragment and how
 * the operation button looks. setupView shows the coach's photo, name, rating and booking time.
 * The status field is changed by autoSignIn and by a successful check-out request, and operation
 * branches on it. EventInfo events start and stop a small car animation, and signOut posts the
 * stop event itself.
 */
package com.pelnoren.student.business.traincar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.student.business.common.fragment.SignInFragment;
import com.pelnoren.student.business.common.fragment.SignOutFragment;
import com.pelnoren.student.business.traincar.bean.StuCheckInfoBean;
import com.pelnoren.student.business.traincar.request.StuCheckOutRequest;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.FragmentUtils;
import com.lib.base.utils.RegularUtils;
import com.lib.base.utils.SafeValueUtil;
import com.lib.base.utils.StrUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

public class DrivingSignInActivity extends BusinessActivity {

    private static final String TAG = DrivingSignInActivity.class.getSimpleName();

    /**
     * 无法签到
     */
    public static final int CAN_NOT_SIGN_IN = 0;
    /**
     * 未操作（可刷卡签到）
     */
    public static final int UNOPERATION = 1;
    /**
     * 已签到（刷卡签退）
     */
    public static final int HAS_SIGN_IN = 2;
    /**
     * 已签退（明天去评价）
     */
    public static final int HAS_SIGN_OUT = 3;
    /**
     * 未评价（评价）
     */
    public static final int WAIT_ASSESS = 4;

    /**
     * Holds one of the five constants above. It starts from getStatus, becomes HAS_SIGN_IN in
     * autoSignIn, and becomes HAS_SIGN_OUT only after a successful check-out.
     */
    private int status;

    @InjectView(R.id.ci_sign_in_head)
    ImageView ci_sign_in_head;
    @InjectView(R.id.tv_coach_name)
    TextView tv_coach_name;
    @InjectView(R.id.small_rating_bar)
    RatingBar ratingBar;
    @InjectView(R.id.tv_driving_time)
    TextView tv_driving_time;
    @InjectView(R.id.tv_sign_in_status)
    TextView tvSignInStatus;

    @InjectView(R.id.small_car)
    ImageView smallCar;
    @InjectView(R.id.tv_operation_btn)
    TextView operationBtn;
    /**
     * Loaded once in initView and reused by every start and stop, so both methods need initView to
     * have run first.
     */
    private Animation animation;

    /**
     * Set from the intent in initData. Every display, call and request method reads its fields.
     */
    private StuCheckInfoBean stuCheckInfoBean;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);

        // The layout must be set before ButterKnife.inject can find the views. initData must run
        // before initView and setupView because both read status and stuCheckInfoBean.
        setContentView(R.layout.activity_sign_in);
        ButterKnife.inject(this);
        initData();
        initView();
        setupView();
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        super.onEvent(eventInfo);
        // Event types other than these two go only to the superclass handler.
        if (eventInfo.type == EventType.Start_Small_Car) {//开车
            startAnimation();
        } else if (eventInfo.type == EventType.Stop_Small_Car) {//停车
            stopAnimation();
        }
    }

    private void initData() {
        stuCheckInfoBean = getIntent().getParcelableExtra("check_info");
        status = getStatus();
    }

    /**
     * Comparing against the literal first means a null signStatus does not throw and falls through
     * to CAN_NOT_SIGN_IN. The same happens for "0", "3" or any unknown code. For example "4" gives
     * WAIT_ASSESS. HAS_SIGN_OUT is never produced here.
     */
    private int getStatus() {
        int status = CAN_NOT_SIGN_IN;
        if ("0".equals(stuCheckInfoBean.signStatus)) {
            status = CAN_NOT_SIGN_IN;
        } else if ("1".equals(stuCheckInfoBean.signStatus)) {
            status = UNOPERATION;
        } else if ("2".equals(stuCheckInfoBean.signStatus)) {
            status = HAS_SIGN_IN;
        } else if ("4".equals(stuCheckInfoBean.signStatus)) {
            status = WAIT_ASSESS;
        }
        return status;
    }

    private void initView() {
        animation = AnimationUtils.loadAnimation(getActivity(), com.pelnoren.lib.R.anim.small_car_run_repeat);
        // This hides the car until a Start_Small_Car event arrives. It must come after
        // loadAnimation because stopAnimation cancels animation.
        stopAnimation();

        getTitleDelegate().setTitle(getString(R.string.signin_title));

        //设置操作的文本和签到状态的文本，同时显示对应的fragment
        if (status == CAN_NOT_SIGN_IN) {
            // The button is hidden in this state, so operation cannot be reached from it.
            operationBtn.setVisibility(View.GONE);
            tvSignInStatus.setText(getString(R.string.signin_cannot_sign));
        } else if (status == UNOPERATION) {
            // UNOPERATION is shown as signed in straight away, and status moves to HAS_SIGN_IN.
            autoSignIn();
        } else if (status == HAS_SIGN_IN) {
            signIn();
        } else if (status == WAIT_ASSESS) {
            signOut();
            // signOut sets its own status text, so this setText must come after it to show the
            // tomorrow-assess message instead.
            tvSignInStatus.setText(getString(R.string.signin_tomorrow_assess));
        }
    }

    /**
     * 开始转动动画
     */
    private void startAnimation() {
        smallCar.setVisibility(View.VISIBLE);
        smallCar.startAnimation(animation);
    }

    /**
     * 停止转动动画
     */
    private void stopAnimation() {
        smallCar.setVisibility(View.GONE);
        smallCar.clearAnimation();
        animation.cancel();
    }

    @OnClick(R.id.btn_sign_in_phone)
    public void callCoachPhone(View v) {
        // The number is checked before dialing. An invalid or empty mobile shows a toast instead.
        if (RegularUtils.isMobileSimple(stuCheckInfoBean.mobile)) {
            AppUtil.callPhone(this, stuCheckInfoBean.mobile);
        } else {
            showToast(getString(R.string.signin_phone_empty));
        }
    }

    /**
     * 点击了操作按钮：退出训练、返回
     */
    @OnClick(R.id.tv_operation_btn)
    public void operation(View v) {
        // Only HAS_SIGN_IN makes the button end training. In every other reachable state,
        // including HAS_SIGN_OUT after a check-out, the tap closes the activity.
        if (status == HAS_SIGN_IN) { //退出训练
            SimpleDialog simpleDialog = SimpleDialog.create(getActivity());
            simpleDialog.hideTitleBar();
            simpleDialog.setContent1(getString(R.string.signin_exit_trainning));
            simpleDialog.setContent2(getString(R.string.signin_exit_trainning_content2));
            simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                @Override
                public void onRightBtnClick() {
                    // The check-out request is built and posted only when the dialog's right
                    // button is pressed. It carries the session's trainId.
                    StuCheckOutRequest stuCheckOutRequest = new StuCheckOutRequest(
                            DrivingSignInActivity.this);
                    stuCheckOutRequest.setParam(stuCheckInfoBean.trainId);
                    stuCheckOutRequest.setLoadingDialog(true);
                    stuCheckOutRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
                        @Override
                        public void onReceiveSuccess(BaseRespond result) {
                            // The UI and status change only on a successful reply. After that, the
                            // next button tap finishes the activity instead of reopening the
                            // dialog.
                            signOut();
                            status = HAS_SIGN_OUT;
                        }
                    });
                    stuCheckOutRequest.post();
                }
            });
            simpleDialog.show();
        } else { //返回
            finish();
        }
    }

    /**
     * 自动签到：先显示签到的UI
     */
    private void autoSignIn() {
        // Only the sign-in UI and status change here. No request is sent from this method.
        signIn();
        status = HAS_SIGN_IN;
    }

    /**
     * 签到
     */
    private void signIn() {
        tvSignInStatus.setText(getString(R.string.signin_signin));
        SignInFragment childF = new SignInFragment();
        Bundle args = new Bundle();
        args.putString("trainId", stuCheckInfoBean.trainId);
        childF.setArguments(args);
        // Sign-in and sign-out both replace the fragment in the same main_center_fragment
        // container, so only one of them is shown at a time.
        FragmentUtils.replace(this, R.id.main_center_fragment, childF);
        operationBtn.setText(getString(R.string.signin_exit));
    }

    /**
     * 签退，同时结束训练
     */
    private void signOut() {
        tvSignInStatus.setText(getString(R.string.signin_over));
        SignOutFragment childF = new SignOutFragment();
        Bundle args = new Bundle();
        args.putString("trainId", stuCheckInfoBean.trainId);
        childF.setArguments(args);
        FragmentUtils.replace(this, R.id.main_center_fragment, childF);
        operationBtn.setText(getString(R.string.signin_back));
        operationBtn.setBackgroundColor(getResources().getColor(R.color.btn_back_normal));
        // Along with the back text and background above, this turns the operation button into a
        // back button.
        operationBtn.setTextColor(Color.WHITE);
        //结束训练
        EventBus.getDefault().post(new EventInfo(EventType.Stop_Small_Car));
    }

    private void setupView() {
        ImageLoaderUtils.displayImage(stuCheckInfoBean.headImg, ci_sign_in_head,
                R.drawable.ic_head_default);
        tv_coach_name.setText(stuCheckInfoBean.coachName);
        // The text is bookTime, week and the formatted bookTimePoint, each separated by a single
        // space.
        tv_driving_time.setText(stuCheckInfoBean.bookTime + " " + stuCheckInfoBean.week + " "
                + StrUtil.getTimePoint(stuCheckInfoBean.bookTimePoint));
        // coachSart arrives as a string and is converted through SafeValueUtil.toFloat before it
        // sets the star rating.
        ratingBar.setRating(SafeValueUtil.toFloat(stuCheckInfoBean.coachSart));
    }
}

/*
 * Starts the training-car screens for a lesson record, passing the booking in each Intent's
 * extras. start maps a record status to one of four screens. Waiting, cancelled and can-sign-in
 * all open DrivingWaitingOrCancelActivity with different flags. Training and
 * waiting-for-assessment open DrivingSignInActivity with a converted check-in bean. The two
 * assessment states open the assess screen or the already-assessed screen.
 */
package com.pelnoren.student.business.traincar;

import android.app.Activity;
import android.content.Intent;

import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.bean.DrivingRecordVO;
import com.pelnoren.student.business.traincar.bean.StuCheckInfoBean;

public class TrainCarNavigationManager {
    /**
     * DrivingWaitingOrCancelActivity.initData reads back the "flag" and "BookingCoachBean" keys.
     * Renaming a key on only one side would leave that screen with the default waiting flag and a
     * null booking.
     */
    public static void startDrivingWaitingOrCancelActivity(Activity activity, int flag, BookingCoachBean bookingCoachBean){
        Intent intent = new Intent(activity, DrivingWaitingOrCancelActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("BookingCoachBean", bookingCoachBean);
        activity.startActivity(intent);
    }

    /**
     * Passes a StuCheckInfoBean under "check_info"; start builds it from the booking with
     * toStuCheckInfoBean and a sign-in state.
     */
    public static void startDrivingSignInActivity(Activity activity, StuCheckInfoBean stuCheckInfoBean){
        Intent intent = new Intent(activity, DrivingSignInActivity.class);
        intent.putExtra("check_info", stuCheckInfoBean);
        activity.startActivity(intent);
    }

    /**
     * Uses the same "flag" and "BookingCoachBean" keys as the waiting screen, with start passing
     * FLAG_ASSESS.
     */
    public static void startDrivingAssessActivity(Activity activity, int flag, BookingCoachBean bookingCoachBean){
        Intent intent = new Intent(activity, DrivingAssessActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("BookingCoachBean", bookingCoachBean);
        activity.startActivity(intent);
    }

    /**
     * Only the booking is passed here, with no flag extra.
     */
    public static void startAlreadyAssessActivity(Activity activity, BookingCoachBean bookingCoachBean){
        Intent intent = new Intent(activity, AlreadyAssessActivity.class);
        intent.putExtra("BookingCoachBean", bookingCoachBean);
        activity.startActivity(intent);
    }

    /*
    * 对学员练车行为进行跳转
    * */
    public static void start(Activity activity, int recordStatus, BookingCoachBean bookingCoachBean){
        // Each status opens exactly one screen, and a status not listed here starts nothing.
        // TRAINING_CAR and WAIT_ASSESS both open the sign-in page and differ only in the state
        // given to toStuCheckInfoBean (HAS_SIGN_IN or WAIT_ASSESS).
        switch (recordStatus){
            //待练车(已预约)
            case DrivingRecordVO.WAITING_DRIVING:
                TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(activity,
                        DrivingWaitingOrCancelActivity.FLAG_WAITING, bookingCoachBean);
                break;
            //取消学时
            case DrivingRecordVO.HAS_CANCEL:
                TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(activity,
                        DrivingWaitingOrCancelActivity.FLAG_CANCEL, bookingCoachBean);
                break;
            //可签到
            case DrivingRecordVO.CAN_SIGN_IN:
                TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(activity,
                        DrivingWaitingOrCancelActivity.FLAG_CAN_SIGN_UP, bookingCoachBean);
                break;
            //签到
            case DrivingRecordVO.TRAINING_CAR:
                TrainCarNavigationManager.startDrivingSignInActivity(activity,
                        bookingCoachBean.toStuCheckInfoBean(DrivingSignInActivity.HAS_SIGN_IN));
                break;
            case DrivingRecordVO.WAIT_ASSESS:
                TrainCarNavigationManager.startDrivingSignInActivity(activity,
                        bookingCoachBean.toStuCheckInfoBean(DrivingSignInActivity.WAIT_ASSESS));
                break;
            //评估
            case DrivingRecordVO.CAN_ASSESS:
                TrainCarNavigationManager.startDrivingAssessActivity(activity,
                        DrivingAssessActivity.FLAG_ASSESS, bookingCoachBean);
                break;
            //已评估(查看评估单)
            case DrivingRecordVO.HAS_ASSESS:
                TrainCarNavigationManager.startAlreadyAssessActivity(activity, bookingCoachBean);
                break;
        }
    }
}

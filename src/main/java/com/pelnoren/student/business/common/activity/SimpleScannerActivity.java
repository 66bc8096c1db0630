/*
 * Scans a coach's QR code with the camera and, if the code passes its checks, notifies the coach
 * over the socket held by MainActivity. handleResult parses the code's JSON into a coach id, a
 * school id and a deadline, rejects a school that is not the student's, then asks the server for
 * its current time. The success callback stores that time and posts Scan_Get_Server_Time on
 * EventBus, and onEventMainThread compares it with the deadline. A code still within its deadline
 * is sent according to scan type: common scans are sent at once, while forced scans first compare
 * against the coach booked in the intent. Rejections such as a late code or a failed time request
 * resume the preview so that another code can be scanned.
 */
package com.pelnoren.student.business.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.Result;
import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.constants.ConstantStr;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.ServerCurrentTimeBean;
import com.lib.base.app.DLog;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleScannerActivity extends BusinessActivity implements ZXingScannerView.ResultHandler {

    private static final String TAG = "SimpleScannerActivity";
    public static final String COMMON_SCAN = "1"; //普通扫描
    public static final String FORCE_SCAN = "2"; //约车扫描

    /**
     * Public and static, so the last scanned coach id outlives this activity. parseJsonDataString
     * writes it, and it is read when the socket message is built.
     */
    public static String mScanCoachId;
    private String mScanSchoolId;
    private String serverCurrTime; //服务器当前时间
    private String mScanType; //扫描类型 1代表会主动约练,2代表预约过教练,自动匹配
    private String mScanDeadTime; //扫描时限

    private SimpleDialog simpleDialog;

    private ZXingScannerView mScannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);   // 在setContentView()方法之前实例化
        setContentView(mScannerView);                // 设置内容视图
        // scanType comes from newIntent and is matched against ConstantStr.DEFATLT_ALERT_TYPE and
        // FORCE_ALERT_TYPE in sendMsgBySocket. A missing extra leaves it null, so neither branch
        // emits.
        mScanType = getIntent().getStringExtra("scanType");
    }

    public static Intent newIntent(Activity activity, String scanType) {
        Intent intent = new Intent(activity, SimpleScannerActivity.class);
        intent.putExtra("scanType", scanType);
        return intent;
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * Runs on the main thread for every EventInfo but acts only on Scan_Get_Server_Time. Both
     * times are parsed as yyyy-MM-dd HH:mm:ss, and the check uses a strict less-than, so a
     * deadline equal to the server time still passes. For example, a deadline of 10:00:00 against
     * a server time of 10:00:01 on the same day is rejected.
     */
    public void onEventMainThread(EventInfo eventInfo) {
        if (eventInfo.type == EventType.Scan_Get_Server_Time) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                Date endTime = sdf.parse(mScanDeadTime);
                Date currentTime = sdf.parse(serverCurrTime);
                if (endTime.getTime() < currentTime.getTime()) {
                    DLog.e(TAG, "服务器时间:" + serverCurrTime + ", 二维码超时时间:" + mScanDeadTime);
                    ToastUtil.showLong(getString(R.string.qr_code_timeout));
                    mScannerView.resumeCameraPreview(this);
                } else {
                    sendMsgBySocket();
                }
            } catch (ParseException e) {
                DLog.e(TAG, "时间格式解析异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送消息给教练
     */
    private void sendMsgBySocket() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("coachId", mScanCoachId);
            obj.put("schoolId", mScanSchoolId);
            obj.put("studentName", StudentAPP.getStudent().getName());
            obj.put("studentId", StudentAPP.getStudent().getStudentId());
            obj.put("scanType", mScanType); //是否约练扫描
            Log.i("obj", "-------" + obj.toString());
            // Reconnects the shared socket before either branch emits, if the socket exists but is
            // not connected. A null socket is left as it is.
            if (MainActivity.socket != null && !MainActivity.socket.connected()) {
                MainActivity.socket.connect();
            }
            //根据二维码类型处理
            if (ConstantStr.DEFATLT_ALERT_TYPE.equals(mScanType)) //普通扫描
                commonScanDriving(obj);
            else if (ConstantStr.FORCE_ALERT_TYPE.equals(mScanType)) //约车扫描
                forceScanDriving(obj);
        } catch (JSONException e) {
            DLog.e(TAG, "Json解析异常");
            finish();
            e.printStackTrace();
        }
        // The coach-mismatch dialog resumes the preview itself when it is confirmed.
        if (simpleDialog == null || !simpleDialog.isShowing())
            mScannerView.resumeCameraPreview(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again and the camera restarted on every resume, matching stopCamera
        // in onPause.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    /**
     * The checks run in order and stop at the first failure: a malformed code, then a wrong
     * school, then the asynchronous deadline check. Only the last check keeps the screen open.
     */
    @Override
    public void handleResult(Result rawResult) {
        //解析返回的字符串
        if (!parseJsonDataString(rawResult.getText())) {
            finish();
            ToastUtil.showLong(getString(R.string.qr_code_error));
        }
        //如果驾校对不上则不允许扫描
        else if (!checkSchoolId(mScanSchoolId)) {
            finish();
        }
        //如果超过规定时间内则不允许扫描
        else
            checkTimeOut();
    }

    /**
     * 约车扫描,约车和扫描的名字和id通过界面传递过来
     */
    private void forceScanDriving(JSONObject obj) {
        // bookingCoachId is the booked coach passed in the launching intent. If it is absent, the
        // scan is accepted as a match.
        String bookingCoachId = getIntent().getExtras().getString("bookingCoachId");
        DLog.i("zcl", "coachId = " + bookingCoachId + ",扫描的" + mScanCoachId);
        if (bookingCoachId != null && !bookingCoachId.equals(mScanCoachId)) {
            // The preview stops while the mismatch dialog is up, so no new result arrives until
            // the dialog is confirmed.
            mScannerView.stopCameraPreview();
            // The dialog is built once, with no cancel button.
            if (simpleDialog == null) {
                simpleDialog = SimpleDialog.create(getActivity());
                simpleDialog.setTitle(getString(com.pelnoren.lib.R.string.suggest_hint));
                simpleDialog.hideCancelBtn();
                simpleDialog.setContent1("二维码错误");
                simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                    @Override
                    public void onRightBtnClick() {
                        mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
                    }
                });
            }

            if (!simpleDialog.isShowing())
                simpleDialog.show();
        } else {
            // A matching or absent booked coach sends the same studentScanCoach event as a common
            // scan, then moves on to the waiting screen.
            MainActivity.socket.emit("studentScanCoach", obj);
            finish();
            startActivity(WaitCoachConfirmDrivingActivity.class);
        }
    }

    /**
     * 普通扫描, 主动约练
     */
    private void commonScanDriving(JSONObject obj) {
        MainActivity.socket.emit("studentScanCoach", obj);
        finish();
        startActivity(WaitCoachConfirmDrivingActivity.class);
    }

    /**
     * 解析二维码返回的字符串
     */
    private boolean parseJsonDataString(String jsonString) {
        DLog.i("zcl", "json_string =" + jsonString);
        // Only text enclosed in braces is tried as JSON. coachId, schoolId and deadTime must all
        // be present, or getString throws and the scan counts as invalid. The fields are stored
        // one at a time, so a failure part way through leaves the earlier ones already
        // overwritten.
        if (jsonString != null && jsonString.startsWith("{") && jsonString.endsWith("}")) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                mScanCoachId = jsonObject.getString("coachId");
                mScanSchoolId = jsonObject.getString("schoolId");
                mScanDeadTime = jsonObject.getString("deadTime");
                DLog.i("zcl", "扫描的数据: mScanCoachId = " + mScanCoachId + ", mScanSchoolId = " + mScanSchoolId + ", mScanDeadTime" + mScanDeadTime);
                return true;
            } catch (JSONException e) {
                return false;
            }
        } else
            return false;
    }

    /**
     * 驾校不同则不允许扫描二维码
     */
    private boolean checkSchoolId(String scanSchoolId) {
        String schoolId = StudentAPP.getStudent().getSchoolId();
        // A student with no school id accepts any code. Otherwise the ids must match exactly, so a
        // local id of 12 against a scanned 13 is rejected with a toast.
        if (schoolId != null && !schoolId.equals(scanSchoolId)) {
            ToastUtil.showLong(getString(R.string.qr_code_error));
            return false;
        }
        return true;
    }

    /**
     * The timeout is decided asynchronously: this only starts the request, and the result is
     * handled in onEventMainThread.
     */
    public void checkTimeOut() {
        getServerCurrentTime();
    }

    /**
     * 获取服务器时间
     */
    public void getServerCurrentTime() {
        SimpleRequest<ServerCurrentTimeBean> request = new SimpleRequest<>(this);
        AjaxParams params = new AjaxParams();
        params.put("accessToken", StudentAPP.getStudent().accessToken);
        request.setParams(params);
        // No loading dialog is shown. On failure the user is told and the preview resumes.
        request.setLoadingDialog(false);
        request.setClz(ServerCurrentTimeBean.class);
        request.setUrl(UrlUtil.getInterfaceUrl("serverCurrentTime.htm"));
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ServerCurrentTimeBean>() {
            @Override
            public void onReceiveSuccess(ServerCurrentTimeBean result) {
                // Stored before the event is posted, so onEventMainThread reads this value when
                // the event arrives.
                serverCurrTime = result.dataResult;
                EventBus.getDefault().post(new EventInfo(EventType.Scan_Get_Server_Time));
            }
        });
        request.setOnReceiveErrorListener(new SimpleRequest.SimpleReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String errMsg) {
                DLog.e(TAG, getString(R.string.qr_code_get_server_time_error));
                ToastUtil.showLong(getString(R.string.qr_code_get_server_time_error));
                // Resuming the preview lets the student try the scan again.
                mScannerView.resumeCameraPreview(SimpleScannerActivity.this);
            }
        });
        request.post();
    }
}

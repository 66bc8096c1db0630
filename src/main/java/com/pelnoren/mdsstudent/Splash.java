/*
 * Runs the student app's launch screen. On create it records the start time, stores the build's
 * school id, starts location updates and requests common config, then picks one of three paths: a
 * stored version-error marker closes the screen, a student already in memory opens MainActivity at
 * once, and otherwise it shows the layout, starts database setup and checks for a new version. The
 * version check either shows an update dialog or starts auto-login. The login result comes back as
 * events in onEventMainThread. On success, prepareEnterMain chains the view-control request into
 * the banner request before opening MainActivity, sometimes after a forced-comment check. Failures
 * go to LoginActivity through toActivityDelayed, which keeps the splash visible for at least
 * MIN_DELAY_TIME.
 */
package com.pelnoren.mdsstudent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelnoren.lib.business.ISplash;
import com.pelnoren.lib.constants.ConstantStr;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.dialog.VersionUpdateDialog;
import com.pelnoren.lib.manager.LoginManager;
import com.pelnoren.lib.manager.UpdateManager;
import com.pelnoren.lib.model.respond.VersionInfoRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.student.business.common.activity.ForceCommentActivity;
import com.pelnoren.student.business.common.activity.LoginActivity;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.model.BannerInfo;
import com.pelnoren.student.business.common.model.BannerInfoResult;
import com.pelnoren.student.business.common.model.CommonConfig;
import com.pelnoren.student.business.common.model.ViewInfoResult;
import com.pelnoren.student.business.common.model.Student;
import com.pelnoren.student.business.common.model.respond.LoginRespond;
import com.pelnoren.student.business.common.request.BannerInfoRequest;
import com.pelnoren.student.business.common.request.CommonConfigRequest;
import com.pelnoren.student.business.common.request.DrivingRecordCanAccessRequest;
import com.pelnoren.student.business.common.request.ViewControlRequest;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.pelnoren.student.manager.InitDBManager;
import com.lib.base.app.DLog;
import com.lib.base.app.view.DelegateActivity;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

public class Splash extends DelegateActivity implements ISplash {
    /**
     * Elapsed-realtime stamp taken in onCreate; toActivityDelayed measures the time already shown
     * against it.
     */
    private long                splashStartTime     = 0;
    /**
     * Set to true when the user taps the update button in the version dialog.
     */
    private boolean             isConfirmUpdate     = false;
    /**
     * Created with the activity, so it posts toActivityDelayed's runnables on the thread that
     * built the activity.
     */
    private Handler             handler             = new Handler();
    /**
     * Starts true and is cleared by an App_Version_Error event. After that, the update dialog
     * shows the version-error title and suggestion, and a finished download wipes credentials and
     * asks to uninstall the package.
     */
    private boolean             versionFlag         = true;

    @Override
    protected boolean useTitleDelegate() {
        return false;
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * Each startup event decides the next step. On login success, an available school id becomes a
     * push tag such as "<schoolId>_student_android". A forced-comment flag of exactly "1" then
     * routes through drivingCanAccessRequest; any other value goes straight to prepareEnterMain.
     */
    public void onEventMainThread(EventInfo eventInfo) {

        if (eventInfo.type == EventType.Login_Success) {

            if (CheckUtils.isAvailable(StudentAPP.getStudent().getSchoolId())) {
                XGPushManager.setTag(this, StudentAPP.getStudent().getSchoolId() + "_student_android");
            }
            if ("1".equals(StudentAPP.getStudent().isForceComment)) {
                drivingCanAccessRequest();
            } else {
                prepareEnterMain();
            }
        } else if (eventInfo.type == EventType.Login_Failure) {
            // A Login_Failure event carries its message as a String in obj.
            String errStr = (String) eventInfo.obj;
            ToastUtil.showLong(errStr);
            toActivityDelayed(LoginActivity.class);
        } else if (eventInfo.type == EventType.New_Server_Message) {
            toActivityDelayed(LoginActivity.class);
        } else if (eventInfo.type == EventType.System_Close_APP) {
            toActivityDelayed(LoginActivity.class);
            ToastUtil.showLong(ConstantStr.SYSTEM_CLOSE_HINT);
        } else if (eventInfo.type == EventType.App_Version_Error) {
            versionFlag = false;
        } else if (eventInfo.type == EventType.DownLoad_App_Finish) {
            // Only a download that finishes after a version error clears the saved login name and
            // password. It also stores "error" under versionError, so the next onCreate toasts and
            // closes immediately.
            if (!versionFlag) {
                SPUtil.saveString("loginName", "");
                SPUtil.saveString("password", "");
                SPUtil.saveString("versionError", "error");
                AppUtil.uninstallApk(getPackageName());
            }
        } else if (eventInfo.type == EventType.Comment_Complete_Enter_Main) {
            // Completing the forced comment flow resumes the normal path to the main screen.
            prepareEnterMain();
        }
    }

    /**
     * First step of entering the main screen. It stores the student's view-control info in
     * StudentAPP.viewInfo and only then starts loadBannerList. If it fails, banners are skipped
     * and MainActivity opens directly.
     */
    private void prepareEnterMain() {
        ViewControlRequest viewControlRequest = new ViewControlRequest(this);
        viewControlRequest.setParams(StudentAPP.getStudent().getStudentId());
        viewControlRequest.setLoadingDialog(false);
        viewControlRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ViewInfoResult>() {
            @Override
            public void onReceiveSuccess(ViewInfoResult result) {
                StudentAPP.viewInfo = result.getViewInfo();
                loadBannerList();
            }
        });
        viewControlRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                Log.e(DelegateActivity.class.getSimpleName(), "获取功能显示控制列表信息失败");
                startActivity(MainActivity.class);
                finish();
            }
        });
        viewControlRequest.post();
    }

    /**
     * Second step of the entry chain. It stores the banners in StudentAPP.bannerInfos and opens
     * MainActivity. A banner error still opens MainActivity, so the app proceeds without banners.
     */
    private void loadBannerList() {
        BannerInfoRequest bannerInfoRequest = new BannerInfoRequest(this);
        bannerInfoRequest.setLoadingDialog(false);
        bannerInfoRequest.setParams(StudentAPP.getStudent().getStudentId());
        bannerInfoRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BannerInfoResult>() {

            @Override
            public void onReceiveSuccess(BannerInfoResult result) {
                // If the server list is not available, an empty list is used instead, so a
                // successful response never leaves bannerInfos null here.
                List<BannerInfo> bannerInfos = new ArrayList<>();
                if (CheckUtils.isAvailable(result.getBannerList())) {
                    bannerInfos = result.getBannerList();
                }
                StudentAPP.bannerInfos = bannerInfos;
                toActivity(MainActivity.class);
                finish();
            }
        });

        bannerInfoRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {

            @Override
            public void onReceiveError(String code, String result) {
                Log.e(DelegateActivity.class.getSimpleName(), "获取banner列表信息失败");
                toActivity(MainActivity.class);
                finish();
            }
        });

        bannerInfoRequest.post();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stamped before any request starts, so the minimum splash time counts from activity
        // creation.
        splashStartTime = SystemClock.elapsedRealtime();
        SPUtil.saveString(Constants.APP_SCHOOL_ID, BuildConfig.SCHOOL_ID);
        //百度地图定位。
        getLocation();
        // Runs on every launch, including both early-exit branches below.
        requestCommonConfig();
        // The "error" marker, written after a version-error download, ends the launch here with a
        // toast.
        if ("error".equals(SPUtil.getString("versionError"))) {
            ToastUtil.showLong(getString(R.string.splash_version_error));
            finish();
        } else if (StudentAPP.getStudent() != null) {
            toActivity(MainActivity.class);
            DLog.e("clz", "直接进入主页");
        } else {
            setContentView(R.layout.activity_splash);
            // Message 0 goes to the base class's back-process handler, which calls
            // onBackProcessHandleMessage to run the database init.
            sendHandler(getBackProcessHandler(), 0);
            checkNewVersion();
        }
    }

    /**
     * Stores the server's common config in StudentAPP.commonConfig on success. On error nothing is
     * stored, so a previous or unset value remains.
     */
    private void requestCommonConfig() {
        CommonConfigRequest request = new CommonConfigRequest(this);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<CommonConfig>() {
            @Override
            public void onReceiveSuccess(CommonConfig result) {
                StudentAPP.commonConfig = result.getDataResult();
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                result.toString();
            }
        });
        request.post();
    }

    /**
     * When an update is needed it builds and shows the update dialog; otherwise it starts
     * auto-login, whose result arrives as Login_Success or Login_Failure events.
     */
    private void checkNewVersion() {
        UpdateManager.getInstance().checkUpdate(this, "0", new UpdateManager.OnUpdateInfoListener() {

            @Override
            public void onUpdateHandle(boolean needUpdate, VersionInfoRespond softVersionInfoResult) {
                if (needUpdate) {
                    VersionUpdateDialog versionUpdateDialog = VersionUpdateDialog.create(getActivity());
                    versionUpdateDialog.setImageIcon(R.drawable.icon_logo);

                    boolean isForceUpdate = false;
                    String candelString = getString(R.string.app_not_update_now);
                    // A force-update flag of "1" turns the cancel button into a quit button.
                    if ("1".equals(softVersionInfoResult.getIsForceUpdate())) {
                        isForceUpdate = true;
                        candelString = getString(R.string.app_quit);
                    }
                    versionUpdateDialog.setCancelText(candelString);
                    versionUpdateDialog.setPackageSize(softVersionInfoResult.getPackageSize(), isForceUpdate);
                    versionUpdateDialog.setConfirmText(getString(R.string.update_app_now));
                    versionUpdateDialog.setVersionName(getString(R.string.app_new_version) + softVersionInfoResult.getVersion());
                    versionUpdateDialog.setPublishDate(getString(R.string.app_publish_date) + softVersionInfoResult.getReleaseDate());
                    // After a version error, the dialog shows the error title and suggestion in
                    // place of the release notes.
                    if (!versionFlag) {
                        versionUpdateDialog.setTitle(getString(R.string.version_error_hint));
                        versionUpdateDialog.setSuggest(getString(R.string.version_error_suggest_update));
                    } else {
                        versionUpdateDialog.setVersionNotes(softVersionInfoResult.getNotes());
                    }
                    // dialog使用back键消失时的处理
                    versionUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // The first back key event is consumed so back cannot close the
                            // dialog; repeated key events fall through to default handling.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                return true;// 此处return true表示屏蔽Back键默认事件
                            }
                            return false;
                        }
                    });
                    versionUpdateDialog.setOnClickListener(new VersionUpdateDialog.DialogBtnClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            // The left button continues to auto-login only when the force flag is
                            // exactly "0". Any other value, including "1", exits the app.
                            if ("0".equals(softVersionInfoResult.getIsForceUpdate())) {
                                new LoginManager<Student, LoginRespond>(LoginRespond.class).autoLogin(false, getActivity());
                            } else {
                                LoginManager.exitApp();
                                finish();
                                StudentAPP.getInstance().exitApp();
                            }
                        }

                        @Override
                        public void onRightBtnClick() {
                            // The right button turns off the notice dialog and starts the update
                            // through the one-argument checkUpdate.
                            UpdateManager.getInstance().setIsShowNoticeDialog(false);
                            UpdateManager.getInstance().checkUpdate(getActivity());
                            isConfirmUpdate = true;
                        }
                    });
                    versionUpdateDialog.show();
                } else {
                    new LoginManager<Student, LoginRespond>(LoginRespond.class).autoLogin(false, getActivity());
                }
                DLog.e("zcl", "版本检测完成。。");
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showLong(msg);
                // A failed version check still leaves the splash visible for the minimum time
                // before going to login.
                toActivityDelayed(LoginActivity.class);
            }
        });
    }

    /**
     * Navigation waits until MIN_DELAY_TIME has passed since splashStartTime. For example, with a
     * minimum of 2000 ms and 500 ms already elapsed, delay is 1500 and the runnable is posted.
     * After 2500 ms, delay is -500 and navigation happens at once.
     */
    public void toActivityDelayed(final Class<? extends Activity> aClz) {

        long delay = MIN_DELAY_TIME - (SystemClock.elapsedRealtime() - splashStartTime);
        if (delay <= 0) {
            toActivity(aClz);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toActivity(aClz);
            }
        }, delay);
    }

    /**
     * Finishing after the start keeps the splash out of the back stack.
     */
    public void toActivity(Class<? extends Activity> aClz) {
        startActivity(new Intent(this, aClz));
        finish();
    }

    @Override
    public void onBackProcessHandleMessage(Message msg) {
        InitDBManager.execute();
    }

    /**
     * Left empty so the back key does nothing on the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Used only for students flagged for forced comments. A non-empty bookingCoachList opens
     * ForceCommentActivity. An empty list or a request error continues to prepareEnterMain.
     */
    public void drivingCanAccessRequest() {
        DrivingRecordCanAccessRequest drivingRecordListRequest = new DrivingRecordCanAccessRequest(getActivity());
        drivingRecordListRequest.setLoadingDialog(false);
        drivingRecordListRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingListRespond>() {
            @Override
            public void onReceiveSuccess(BookingListRespond result) {
                ArrayList<BookingCoachBean> bookingCoachList = result.bookingCoachList;
                if (bookingCoachList.size() != 0) {
                    // The splash is not finished here, so its event handler stays alive for
                    // Comment_Complete_Enter_Main.
                    startActivity(ForceCommentActivity.class);
                } else {
                    prepareEnterMain();
                }
            }
        });
        drivingRecordListRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                prepareEnterMain();
            }
        });
        drivingRecordListRequest.post();
    }

    /**
     * Starts a battery-saving location client that also asks for address data. Each fix replaces
     * the location stored in StudentAPP and logs its city.
     */
    public void getLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                StudentAPP.setLocation(bdLocation);
                Log.i("app", "---------" + bdLocation.getCity());
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Holds the client started in getLocation.
     */
    LocationClient mLocationClient;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result for request code 123 closes the splash.
        if (requestCode == 123 && resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}

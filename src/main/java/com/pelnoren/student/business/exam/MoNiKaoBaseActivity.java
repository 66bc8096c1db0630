/*
 * Serves as the base screen for a mock-exam subject menu. It shows a grid that subclasses fill,
 * lets item taps through only once the question database is ready, and drives an offline-resource
 * download service from the title bar's right button. onSubCreated starts a background size
 * lookup, has the subclass fill itemEntityList, builds the grid, then starts and binds the service
 * and wires the button. When the binding connects, the stored service is used to pick the button
 * label and to stream progress into both the title and preferences. An unzip-success event
 * finishes the download, and the button's own text serves as the record of whether the data is
 * already offline.
 */
package com.pelnoren.student.business.exam;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.model.bean.SimpleViewItemEntity;
import com.pelnoren.lib.util.ObjValid;
import com.pelnoren.student.manager.InitDBManager;
import com.pelnoren.student.service.ExamOfflineResourceService;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.Configure;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.FileUtils;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class MoNiKaoBaseActivity extends BusinessActivity implements AdapterView.OnItemClickListener {


    /**
     * Preference key that is set to true only when the unzip-success event arrives; together with
     * the existence of EXAM_RESOURCE_OFFLINE_PATH it decides whether the label reads as already
     * offline.
     */
    private static final String IS_EXAM_DOWNLOAD = "isExamDownLoad";
    public static final String PATH = Configure.APP_EXT_PATH + "exam_picture_and_vedio/";
    public static final String EXAM_RESOURCE_OFFLINE_PATH = PATH + "exam_picture/";
    private ExamOfflineResourceService examOfflineResourceService;
    /**
     * Filled by subclasses in initData, which runs before initView builds the adapter over this
     * same list; grid position N maps to entry N, whose index field is what the abstract
     * onItemClick receives.
     */
    protected ArrayList<SimpleViewItemEntity> itemEntityList = new ArrayList<>();

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        super.onEvent(eventInfo);
        // Only the unzip-success event is handled: the archive under PATH is removed, the service
        // stopped, the flag persisted, and the label set to the offlined text so later button taps
        // only show a toast.
        if (eventInfo.type == EventType.EXAM_IMAGE_AND_VEDIO_UNZIP_SUCCESS) {
            FileUtils.deleteFileWithPath(PATH + "resource.zip");
            ToastUtil.showShort(getString(R.string.exam_offline_package_downloaded));
            stopService(new Intent(getActivity(), ExamOfflineResourceService.class));
            SPUtil.saveboolean(IS_EXAM_DOWNLOAD, true);
            getTitleDelegate().setRightText(getString(R.string.exam_has_offlined));
        }
    }

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        // Order matters: the size lookup starts first so it has time to finish before any
        // mobile-data dialog, and initData must fill itemEntityList before initView hands it to
        // the grid adapter.
        setContentView(R.layout.activity_monikao);
        SimpleViewItemEntity.reset();
        getFileLengthAsyn();
        initData();
        initView();
        initDownLoadService();
        checkWifiAndInitDownLoadButton();
    }

    /**
     * 初始化下载离线资源数据的服务
     */
    private void initDownLoadService() {
        startService(new Intent(getActivity(), ExamOfflineResourceService.class));
        // examOfflineResourceService is assigned only in onServiceConnected. Until then
        // checkNetWorkAndToggleDownLoad does nothing.
        bindService(new Intent(getActivity(), ExamOfflineResourceService.class), conn, Context.BIND_AUTO_CREATE);
    }


    protected abstract int getSubjectType();

    protected abstract void initData();

    private void initView() {
        // Builds the "updated to" date as the 28th of the previous month, e.g. any day in March
        // 2024 gives 2024年02月28日; day 28 exists in every month, so setting it never rolls into the
        // next month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 28);
        Date date = calendar.getTime();
        TextView examUpdateTip = (TextView) findViewById(R.id.exam_update_tip);
        examUpdateTip.setText("更新至" + new SimpleDateFormat("yyyy年MM月dd日").format(date) + "必过考题");
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        // Each grid cell shows the entity's icon resource and text from the exam_theme_item
        // layout.
        gridView.setAdapter(new UniversalAdapter<SimpleViewItemEntity>(this, itemEntityList, R.layout.exam_theme_item) {

            @Override
            public void setupViews(UniversalViewHolder viewHolder, SimpleViewItemEntity item, int position) {
                viewHolder.setImageResource(R.id.iv_theme_pic, item.iconId);
                viewHolder.setText(R.id.tv_theme_name, item.text);
            }
        });

        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the database is unusable; otherwise the entity's stored index,
        // not the grid position, is passed on.
        if (!invalidDB()) {
            onItemClick(view, itemEntityList.get(position).index);
        }
    }

    /**
     * Returns false only when initialization has both completed and succeeded; while still running
     * it shows a toast, and after a failure it shows a dialog whose confirm button runs
     * InitDBManager.execute again.
     */
    private boolean invalidDB() {
        boolean invalid = false;
        if (!InitDBManager.isInitComplete()) {
            invalid = true;
            ToastUtil.showShort(getString(R.string.exam_initing));
        } else if (!InitDBManager.isInitSuccess()) {
            invalid = true;
            SimpleDialog.create(this)
                    .hideTitleBar()
                    .setContent1(getString(R.string.exam_init_failed))
                    .setConfirmText(getString(R.string.exam_init))
                    .setOnClickListener(new SimpleDialog.SimpleClickListener() {
                        @Override
                        public void onRightBtnClick() {
                            InitDBManager.execute();
                        }
                    })
                    .show();
        }
        return invalid;
    }

    /**
     * Receives the tapped entity's index value from itemEntityList.
     */
    protected abstract void onItemClick(View view, int position);

    // 下载提示所需要的文件大小
    private String mExamResSize = "0";

    /**
     * 判断当前网络类型(wifi/mobile)
     */
    public void checkNetWorkAndToggleDownLoad() {
        if (examOfflineResourceService == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            // On mobile data the confirm dialog appears only while the service's isNeedDialog is
            // true; confirming clears it so later taps toggle directly, and any non-mobile
            // connection sets it back to true so the next mobile session asks again.
            if (activeNetInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (examOfflineResourceService.isNeedDialog()) {
                    SimpleDialog simpleDialog = SimpleDialog.create(getActivity());
                    simpleDialog.setTitle(getString(R.string.exam_download_hint));
                    simpleDialog.setContent1(getString(R.string.exam_download_not_wifi));
                    simpleDialog.setContent2(getString(R.string.exam_download_hint_content).concat("0".equals(mExamResSize) ? "" : mExamResSize));
                    simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                        @Override
                        public void onRightBtnClick() {
                            examOfflineResourceService.setIsNeedDialog(false);
                            toggleDownLoad();
                        }
                    });
                    simpleDialog.show();

                } else {
                    toggleDownLoad();
                }
            } else {
                examOfflineResourceService.setIsNeedDialog(true);
                toggleDownLoad();
            }
        } else
            ToastUtil.showShort(getString(R.string.exam_no_netwrok));
    }

    /**
     * 获取离线包的包大小(异步)
     */
    public void getFileLengthAsyn() {
        // The length request runs on its own thread, and its result simply replaces mExamResSize
        // whenever it arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mExamResSize = FileUtils.getFileLength("http://www.resource-host.example/static/resource_new.zip");
            }
        }).start();
    }


    /**
     * 判断服务是否存活，是则停止下载，否则下载
     */
    private void toggleDownLoad() {
        // A service that is not alive starts downloading; a live one is paused and the label
        // changes to the stopped text, which the progress listener overwrites with a percentage
        // once progress is reported again.
        if (!examOfflineResourceService.isAlive()) {
            examOfflineResourceService.downLoadOffLine();
        } else {
            examOfflineResourceService.pauseHandler();
            getTitleDelegate().setRightText(getString(R.string.exam_download_stop));
        }
    }

    /**
     * 是否是Wifi状态
     */
    public void checkWifiAndInitDownLoadButton() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //判断是否是wifi且没有进行过下载时进行下载提示
        if (mWifi.isConnected() && !FileUtils.checkFilePathExists(EXAM_RESOURCE_OFFLINE_PATH) && !SPUtil.getBoolean(IS_EXAM_DOWNLOAD))
            ToastUtil.showShort(getString(R.string.exam_wifi_download_hint));
        //下载监听事件
        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the clicked right-button view by its id and reads child 1 as the label,
                // so this expects a RelativeLayout whose second child is the TextView; a label
                // equal to the offlined string means a toast instead of a download.
                RelativeLayout rl = (RelativeLayout) findViewById(v.getId());
                TextView textView = (TextView) rl.getChildAt(1);
                //如果已经下载，则提示已离线，否则下载
                if (!getString(R.string.exam_has_offlined).equals(textView.getText().toString())) {
                    checkNetWorkAndToggleDownLoad();

                } else {
                    ToastUtil.showShort(getString(R.string.exam_data_has_offline));

                }
            }
        });

    }

    /**
     * 进度监听接口
     */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    /**
     * True between onServiceConnected and onServiceDisconnected; onDestroy calls unbindService
     * only while it is true.
     */
    boolean serviceConnFlag = false;
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceConnFlag = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceConnFlag = true;
            examOfflineResourceService = ((ExamOfflineResourceService.MyBinder) service).getService();
            //判断离线包是否存在且下载过才提示已下载
            if (FileUtils.checkFilePathExists(EXAM_RESOURCE_OFFLINE_PATH) && (SPUtil.getBoolean(IS_EXAM_DOWNLOAD))) {
                getTitleDelegate().setRightText(getString(R.string.exam_has_offlined));
                //如果离线资源没有下载则判断进度,100%则表示下载完毕，否则显示暂停下载
            } else {
                if (ObjValid.isValid(SPUtil.getString("downloadProgress"))) {
                    if (!"100%".equals(SPUtil.getString("downloadProgress")))
                        getTitleDelegate().setRightText(getString(R.string.exam_download_stop));
                    else
                        getTitleDelegate().setRightText(getString(R.string.exam_has_offlined));
                } else
                    getTitleDelegate().setRightText(getString(R.string.exam_download_offline));
            }
            // Each report sets the label and stores the same text, e.g. 42 becomes "42%", which is
            // the value the branch above reads the next time the service binds.
            examOfflineResourceService.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(int progress) {
                    getTitleDelegate().setRightText(progress + "%");
                    SPUtil.saveString("downloadProgress", progress + "%");
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding only detaches this screen; the service was also started with startService, so
        // it keeps running until the stopService call in onEvent.
        if (serviceConnFlag) {
            unbindService(conn);
            serviceConnFlag = false;
        }
    }


}

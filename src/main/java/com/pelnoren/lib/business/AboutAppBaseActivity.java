/*
 * Base screen for an app's About page, showing name and version, a QR code for the download link,
 * an update notice, and share, SMS and copy-link actions. onCreate reads the app type from the
 * Intent built by newIntent, binds the views, lets the subclass adjust the update area, starts an
 * update check, then wires clicks. Subclasses supply the app name, download link and the
 * WeChat-share, SMS-share and logging actions; this class routes clicks to them.
 */
package com.pelnoren.lib.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoren.lib.R;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.manager.UpdateManager;
import com.pelnoren.lib.model.respond.VersionInfoRespond;
import com.lib.ab.util.AbAppUtil;
import com.lib.base.app.view.DelegateActivity;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.QRCodeUtils;
import com.lib.base.utils.ToastUtil;

public abstract class AboutAppBaseActivity extends DelegateActivity implements View.OnClickListener{
    protected TextView tvVersionInfo;
    protected LinearLayout llAppUpdate;
    protected  TextView tvUpdate;
    protected  TextView tvScanDes;
    protected  TextView tvUpdateHint;
    protected LinearLayout llShare;
    protected LinearLayout llShareToMessage;
    protected LinearLayout llCopyLink;
    protected ImageView ivQr;

    protected String mAppType;
    public static final String APP_TYPE_STUDENT = "1";
    public static final String APP_TYPE_COACH = "2";

    /**
     * The appType passed here is read back by onCreate and forwarded to UpdateManager.checkUpdate.
     */
    public static Intent newIntent(Activity activity, Class<? extends AboutAppBaseActivity> targetActivity, String appType) {
        Intent intent = new Intent(activity,targetActivity);
        intent.putExtra("appType", appType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // Requires extras on the Intent, as newIntent provides; getExtras returns null when there
        // are none.
        mAppType = getIntent().getExtras().getString("appType");

        initView();
        // Runs after initView because the listeners are set on views that initBaseView looks up.
        initListener();
    }

    protected abstract void setupUpdateView();

    @Override
    protected boolean useEventDelegate() {
        return false;
    }

    private void initListener() {
        llShare.setOnClickListener(this);
        llShareToMessage.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
    }

    private void initView() {
        initBaseView();
        // The subclass hook runs after the views are bound, so it can use them, and before the
        // update check can reveal llAppUpdate.
        setupUpdateView();
        initUpdateView();
    }

    private void initBaseView() {
        getTitleDelegate().setTitle(getString(R.string.about_title) + getAppName());
        tvVersionInfo = (TextView) findViewById(R.id.tv_version_info);
        tvUpdate = (TextView) findViewById(R.id.tv_update);
        tvScanDes = (TextView) findViewById(R.id.tv_scan_des);
        tvUpdateHint = (TextView) findViewById(R.id.tv_update_hint);
        llAppUpdate = (LinearLayout) findViewById(R.id.ll_app_update);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        llShareToMessage = (LinearLayout) findViewById(R.id.ll_share_to_message);
        llCopyLink = (LinearLayout) findViewById(R.id.ll_copy_link);

        tvScanDes.setText(getString(R.string.about_scan_download) + getAppName() + "app");
        // 测试服务器时额外显示服务器地址
        if (!Constants.BASE_URL.contains("192.168.8.201:8080")) {
            // For example, name App and version 2.1.0 give App V 2.1.0.
            tvVersionInfo.setText(getAppName() + " V ".concat(getVersionName()));
        } else {
            tvVersionInfo.setText(getAppName() + " V ".concat(getVersionName()).concat("\n").concat(Constants.BASE_URL));
        }

        ivQr = (ImageView) findViewById(R.id.iv_qr);
        // No QR image is drawn when the subclass returns a null link; a toast reports it instead.
        if (getAppDownLoadLink()!=null) {
            QRCodeUtils.setQRImageToView(ivQr, getAppDownLoadLink());
        }else {
            ToastUtil.showLong(getString(R.string.about_generate_code_error));
        }
    }

    private void initUpdateView(){
        UpdateManager.getInstance().checkUpdate(this, mAppType, new UpdateManager.OnUpdateInfoListener() {
            @Override
            public void onUpdateHandle(boolean needUpdate, VersionInfoRespond softVersionInfoResult) {
                // Only a needed update changes the UI, by showing llAppUpdate; a false result or
                // an error leaves it as laid out.
                if (needUpdate) {
                    updateVersionTips(true);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_share) {
            // The subclass's log hook runs before the share popup is opened.
            addProbeLog();
            callWXSharePopupWindow();
        } else if (viewId == R.id.ll_share_to_message) {
            ShareSmsWithBody();
        } else if (viewId == R.id.ll_copy_link) {
            copyAppDownLoadLink();
        } else if (viewId == R.id.tv_update) {
            // The one-argument checkUpdate serves the manual check, unlike the listener form run
            // at startup.
            UpdateManager.getInstance().checkUpdate(this);
        }
    }

    protected abstract void ShareSmsWithBody();

    protected abstract void addProbeLog();

    protected abstract void callWXSharePopupWindow();

    private void copyAppDownLoadLink(){
        if (getAppDownLoadLink()!=null) {
            // A null link copies nothing and shows the invalid-link toast instead.
            AppUtil.copyToClipboard(getAppDownLoadLink());
            ToastUtil.showLong(getString(R.string.about_link_has_copy));
        }else {
            ToastUtil.showLong(getString(R.string.abouit_invalid_link));
        }
    }

    protected abstract String getAppName();

    protected abstract String getAppDownLoadLink();

    protected abstract String getSchoolLogoUrl();

    protected abstract String getSchoolName();

    protected String getVersionName(){
        // Keeps the text before the first underscore: 2.1.0_beta gives 2.1.0, and a name with no
        // underscore is returned whole.
        return AbAppUtil.getPackageInfo(this).versionName.split("_")[0];
    }

    /**
     * Makes the update row visible for true and hides it for false; in this class it is called
     * only with true.
     */
    private void updateVersionTips(boolean isNeedUpdate) {
        if (!isNeedUpdate) {
            llAppUpdate.setVisibility(View.GONE);
        } else {
            llAppUpdate.setVisibility(View.VISIBLE);
        }

    }
}

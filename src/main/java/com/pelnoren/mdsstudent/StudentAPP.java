/*
 * Application class. At startup it sets up crash reporting, leak detection, the preference name,
 * WeChat app ids, the interface URL and the image loader. It also holds process-wide static state
 * read and written by screens such as Splash: view info, banners, common config, the latest
 * location and a probe log bean. The logged-in Student is the base class's bufData, read through
 * getStudent. logout and exitApp clear it together with the static caches.
 */
package com.pelnoren.mdsstudent;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.model.bean.ProbeLogBean;
import com.pelnoren.lib.util.ConvertUtils;
import com.pelnoren.student.business.common.model.BannerInfo;
import com.pelnoren.student.business.common.model.CommonConfig;
import com.pelnoren.student.business.common.model.Student;
import com.pelnoren.student.business.common.model.ViewInfo;
import com.pelnoren.student.contant.ConstantUrl;
import com.lib.base.app.AppManager;
import com.lib.base.app.BaseApp;
import com.lib.base.utils.SPUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.fenrarex.WxConfig;

import java.util.ArrayList;
import java.util.List;

public class StudentAPP extends BaseApp<Student> {

    public static ProbeLogBean               probeLogBean;

    /**
     * Starts as an empty BDLocation from onCreate and is replaced by each fix passed to
     * setLocation.
     */
    private static BDLocation                location;

    public static ViewInfo                   viewInfo;

    /**
     * Starts empty. Splash replaces it after the banner request; logout and exitApp set it to
     * null.
     */
    public static List<BannerInfo>           bannerInfos = new ArrayList<>();
    public static CommonConfig.DataResultBean commonConfig;

    private String isNeedUpdate;

    private String token;

    @Override
    public void onCreate() {
        super.onCreate();
        initBugly();
        initLeakCanary();
        SPUtil.setPreferenceName("weDriver");
        // The same build-config WeChat app id is copied into both configuration holders.
        ConstantUrl.APP_ID = BuildConfig.WEIXING_APP_ID;
        WxConfig.WX_APP_ID = BuildConfig.WEIXING_APP_ID;
        SPUtil.saveString(Constants.CONFIG_SCHOOL_ID, BuildConfig.SCHOOL_ID);
        Constants.INTERFACE_URL = Constants.STUDENT_INTERFACE;
        initImageLoader(this);
        ConvertUtils.init();
        location = new BDLocation();
    }

    private void initLeakCanary() {
        LeakCanary.install(this);
    }

    private void initBugly() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }

    public static StudentAPP getInstance() {
        return (StudentAPP) BaseApp.getInstance();
    }

    public void initImageLoader(Context context) {
        // Images are cached in memory and on disk without scaling. Loader threads run two steps
        // below normal priority, and the newest queued task is processed first.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);

    }

    public void logout() {
        // Drops the cached student and per-user caches and removes notifications, but leaves
        // activities open.
        bufData = null;
        probeLogBean = null;
        viewInfo = null;
        bannerInfos = null;
        removeNotification();
    }

    /**
     * Clears the same state as logout, then shuts down the image loader and closes the app through
     * AppManager.
     */
    public void exitApp() {
        bufData = null;
        probeLogBean = null;
        viewInfo = null;
        bannerInfos = null;
        ImageLoader.getInstance().destroy();
        AppManager.getAppManager().exitApp(this, true);
        removeNotification();
    }

    @Override
    public void setBufData(Student bufData) {
        super.setBufData(bufData);
        bufData.id = bufData.getStudentId();
    }

    /**
     * Returns null when no student is cached; Splash uses this to choose between direct entry and
     * the login flow.
     */
    public static Student getStudent() {
        return getInstance().bufData;
    }

    public static BDLocation getLocation() {
        return location;
    }

    public static void setLocation(BDLocation location) {
        StudentAPP.location = location;
    }

    @Override
    public void onTerminate() {
        AppManager.getAppManager().finishAllActivity();
        super.onTerminate();
    }

}

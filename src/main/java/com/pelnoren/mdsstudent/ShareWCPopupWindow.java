/*
 * Activity presented as a share sheet that sends a web page link to WeChat, either to a chat or to
 * the timeline. On creation it inflates the layout, binds views, registers a home-key receiver and
 * registers the app with the WeChat API. Each share row first records a probe log through the
 * shared StudentAPP.probeLogBean. It then copies the "shareBean" intent extra into a ShareBaseBean
 * and passes it to share2weixin. Touching outside the panel, tapping cancel or pressing home
 * finishes the activity.
 */
package com.pelnoren.mdsstudent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelnoren.lib.manager.ProbeRequestManager;
import com.pelnoren.lib.util.ConvertUtils;
import com.pelnoren.student.business.common.model.shareBean.ShareBaseBean;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.BitmapUtil;
import com.lib.base.utils.CheckUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ShareWCPopupWindow extends BusinessActivity implements View.OnClickListener {
    
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.pop_layout)
    LinearLayout popLayout;
    @InjectView(R.id.ll_share_to_freind)
    LinearLayout llShareToFreind;
    @InjectView(R.id.ll_share_to_freind_quan)
    LinearLayout llShareToFreindQuan;
    
    /**
     * Registered in onSubCreated and onResume, unregistered in onDestroy.
     */
    HomeKeyEventBroadCastReceiver receiver;// 创建一个广播接收器对象
    
    /**
     * Created in onSubCreated; share2weixin reads it, so creation must happen before any share
     * click is handled.
     */
    private IWXAPI api;
    private String TAG = "weChat";
    
    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.share_wc_popupwindow);
        ButterKnife.inject(this);
        receiver = new HomeKeyEventBroadCastReceiver();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // The API object is created and registered with the same app id from BuildConfig before
        // listeners are attached, so sendReq runs against a registered app.
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WEIXING_APP_ID, true);
        api.registerApp(BuildConfig.WEIXING_APP_ID);
        
        // The empty listener makes the panel clickable, so taps inside it are consumed there and
        // never reach onTouchEvent, which would close the screen.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            }
        });
        tvCancel.setOnClickListener(this);
        llShareToFreind.setOnClickListener(this);
        llShareToFreindQuan.setOnClickListener(this);
    }
    
    /**
     * Receives only touches that no view consumed, that is outside the panel; the first such event
     * finishes the activity and is reported handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
    
    /**
     * 通过getter获取属性值的字符串。
     *
     * @param owner     泛型对象
     * @param fieldName 对象中的属性名称
     * @return 属性值
     */
    private String getFieldValue(Object owner, String fieldName) {
        Object object = invokeMethod(owner, fieldName, null);
        return object.toString();
    }
    
    
    /**
     * 利用反射获取指定对象里面的指定属性
     *
     * @param owner     目标对象
     * @param fieldName 目标属性
     * @return 目标字段
     */
    private Object invokeMethod(Object owner, String fieldName, Object[] args) {
        
        Class ownerClass = owner.getClass();
        
        fieldName = fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        
        Method method = null;
        
        Object object = "";
        try {
            method = ownerClass.getMethod("get" + fieldName);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
            return object;
        }
        
        try {
            object = method.invoke(owner);
        } catch (Exception e) {
        }
        
        return object;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_to_freind://微信好友
                // The bean is static shared state that can be null; logging is then skipped, but
                // sharing still runs.
                if (StudentAPP.probeLogBean != null) {
                    // Log types 2 to 5 each pick a different probe-name helper, called with 1 in
                    // this chat branch and 3 in the timeline branch. Any other type keeps its
                    // existing name but still gets a share type and is posted.
                    if (ConvertUtils.getProbeLogType(2).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentNewsProbeName(1));
                    } else if (ConvertUtils.getProbeLogType(3).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareCoachProbeName(1));
                    } else if (ConvertUtils.getProbeLogType(4).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareFiveStarCoachProbeName(1));
                    } else if (ConvertUtils.getProbeLogType(5).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareAppProbeName(1));
                    }
                    // Share type "0" marks the chat target, matching getShareInfo(0) below.
                    StudentAPP.probeLogBean.setShareType("0");
                    ProbeRequestManager.create(getActivity()).postProbeRequest(StudentAPP.probeLogBean);
                }
                
                getShareInfo(0);
                break;
            case R.id.ll_share_to_freind_quan://微信朋友圈
                if (StudentAPP.probeLogBean != null) {
                    if (ConvertUtils.getProbeLogType(2).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentNewsProbeName(3));
                    } else if (ConvertUtils.getProbeLogType(3).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareCoachProbeName(3));
                    } else if (ConvertUtils.getProbeLogType(4).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareFiveStarCoachProbeName(3));
                    } else if (ConvertUtils.getProbeLogType(5).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareAppProbeName(3));
                    }
                    // Share type "1" marks the timeline target, matching getShareInfo(1).
                    StudentAPP.probeLogBean.setShareType("1");
                    ProbeRequestManager.create(getActivity()).postProbeRequest(StudentAPP.probeLogBean);
                }
                
                getShareInfo(1);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
    
    
    private void getShareInfo(int flag) {
        // The caller must put a ShareCoachHomePageBean under "shareBean"; without it the getter
        // calls on null throw.
        ShareCoachHomePageBean shareCoachHomePageBean = getIntent().getParcelableExtra("shareBean");
        ShareBaseBean          shareBaseBean          = new ShareBaseBean();
        // The map stays empty here, so the URL reaches WeChat unchanged.
        Map<String, String>    shareParame            = new HashMap<>();
        shareBaseBean.setShareUrl(shareCoachHomePageBean.getShareUrl());
        shareBaseBean.setShareTitle(shareCoachHomePageBean.getShareTitle());
        shareBaseBean.setShareDescription(shareCoachHomePageBean.getShareDescription());
        shareBaseBean.setShareCostumIcon(shareCoachHomePageBean.getShareCostumIcon());
        shareBaseBean.setShareIconIds(shareCoachHomePageBean.getShareIconIds());
        
        share2weixin(flag, shareParame, shareBaseBean);
    }
    
    /**
     * 分享到微信
     *
     * @param flag          0,分享到好友， 1,分享到朋友圈
     * @param shareParame   附加信息
     * @param shareBaseBean 分享内容
     */
    private void share2weixin(final int flag, Map<String, String> shareParame, final ShareBaseBean shareBaseBean) {
        // Without the WeChat client installed, the user only sees a toast; nothing is sent and the
        // sheet stays open.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            StringBuffer urlSBuffer = new StringBuffer();
            urlSBuffer.append(shareBaseBean.getShareUrl());
            
            if (CheckUtils.isAvailable(shareParame)) {
                for (Map.Entry<String, String> entry : shareParame.entrySet()) {
                    urlSBuffer.append("&" + entry.getKey() + "=" + entry.getValue());
                }
            }
            
            WXWebpageObject webpage = new WXWebpageObject();
            
            webpage.webpageUrl = urlSBuffer.toString();
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBaseBean.getShareTitle();
            msg.description = shareBaseBean.getShareDescription();
            // There are three thumbnail sources: an http URL is loaded asynchronously, any other
            // non-empty value is read as a local file path, and an empty value falls back to the
            // resource id.
            if (CheckUtils.isAvailable(shareBaseBean.getShareCostumIcon()) && shareBaseBean.getShareCostumIcon().startsWith("http")) {
                // The request is built and sent inside the callback, so it goes out only after a
                // successful load; failure and cancel callbacks are not overridden here.
                ImageLoader.getInstance().loadImage(shareBaseBean.getShareCostumIcon(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The thumbnail is scaled to 96 by 96 before it is attached.
                        msg.setThumbImage(BitmapUtil.getScaleBitmap(loadedImage, 96, 96));
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the transaction string for
                        // this request.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // Flag 0 maps to the chat scene and 1 to the timeline; any other value
                        // leaves scene at its default.
                        if (flag == 0) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else if (flag == 1) {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        api.sendReq(req);
                    }
                });
            } else {
                Bitmap thumb;
                if (CheckUtils.isAvailable(shareBaseBean.getShareCostumIcon())) {
                    thumb = BitmapUtil.getScaleBitmap(new File(shareBaseBean.getShareCostumIcon()), 96, 96);
                } else {
                    thumb = BitmapFactory.decodeResource(getResources(), shareBaseBean.getShareIconIds());
                }
                msg.setThumbImage(thumb);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // In this branch flag is copied straight into scene instead of being mapped
                // through the Req constants.
                req.scene = flag;
                api.sendReq(req);
                // The bitmap is recycled only after sendReq returns; the null check covers a
                // decode that produced nothing.
                if (thumb != null) {
                    thumb.recycle();
                }
            }
            
        }
        
    }
    
    /**
     * Finishes the activity when the system closes dialogs because the home key was pressed.
     */
    class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
        
        static final String SYSTEM_REASON = "reason";
        
        static final String SYSTEM_HOME_KEY = "homekey";
        
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_CLOSE_SYSTEM_DIALOGS is registered, but the action is still checked
            // before the reason extra is read.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // The reason extra may be absent; any reason other than "homekey" is ignored.
                if (reason != null) {
                    if (reason.equals(SYSTEM_HOME_KEY)) {
                        // 表示按了home键,程序到了后台
                        Log.e("homekey", "home键被点击");
                        finish();
                    }
                    
                }
            }
        }
        
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));// 注册广播
    }
    
    /**
     * Unregistering here stops the receiver from calling finish on a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);// 取消注册
    }
}

/*
 * Wraps the Umeng social SDK to share a web page to WeChat, WeChat Moments or QQ Zone, and to open
 * an SMS composer. One static instance is shared; getInstance rebinds it to whichever Activity
 * calls it, and that Activity is used for popups, share actions and result toasts. The expected
 * order is getInstance, then createUMWeb to build the page, then openShareBoard or one of the
 * share methods, which all send the stored page and report through one listener.
 */
package com.pelnoren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.pelnoren.share.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class ShareManager {

    private static ShareManager shareManager;

    /**
     * Not synchronized, so call it from the main thread. Each call binds the manager to the
     * caller's Activity; another Activity also gets its own share popup.
     */
    public static ShareManager getInstance(Activity context){

        // The constructor, and so configKey, runs only on this first call, so the SDK keys are
        // registered once.
        if( shareManager == null )
        {
            shareManager = new ShareManager(context);
        }
        else if( shareManager.context != context )
        {
            shareManager.context = context;
            // The old popup was built with the previous Activity, so it is dropped and
            // openShareBoard builds a fresh one.
            shareManager.mShareBoard = null;
        }

        return shareManager;
    }

    /**Context */
    private Activity context;
    private ShareBoardPopupWindow mShareBoard;

    private UMWeb mUMWeb;

    /**
     * The popup is built once per Activity and reused. rootView only supplies the window to show it in.
     */
    public ShareManager openShareBoard(View rootView){
        if( mShareBoard == null ) {
            mShareBoard = new ShareBoardPopupWindow(context);
        }

        // Shown at the bottom, centred horizontally, with no offset; returns the static instance
        // so calls can chain.
        mShareBoard.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return shareManager;
    }

    public UMWeb createUMWeb(String url, String thumbUrl, String title, String content) {
        UMWeb web = new UMWeb(url);
        UMImage thumb = null;//缩略图

        // A null or empty thumbUrl falls back to the bundled icon; any other string is loaded as a
        // network image.
        if( TextUtils.isEmpty(thumbUrl) ){

            thumb =  new UMImage(context, R.mipmap.ic_wechat_a); //资源文件
        }else{
            thumb =  new UMImage(context, thumbUrl); //网络图片
        }

        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(content);

        // Stored so that shareWeixin, shareWeixinCircle and shareQQ send this page; each later
        // call replaces it.
        this.mUMWeb = web;
        return web;
    }

    private ShareManager(Activity context){
        this.context = context;

        configKey();
    }

    private void configKey() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);  //获取用户信息时直接跳转授权页面
        config.isOpenShareEditActivity(true); //打开分享编辑页面

        // The config is applied through the Activity held when the instance is first created.
        UMShareAPI.get(context).setShareConfig(config);

        // App id and key for each platform come from string resources, not from code.
        PlatformConfig.setQQZone(context.getResources().getString(R.string.qq_id), context.getResources().getString(R.string.qq_key));

        PlatformConfig.setWeixin(context.getResources().getString(R.string.weixin_id), context.getResources().getString(R.string.weixin_key));
    }

    /**
     * Each callback shows its toast with the Activity of the latest getInstance call.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);

            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    public void shareWeixin() {
        // mUMWeb is null until createUMWeb runs, so call that first; the literal text "hello" is
        // attached along with the page.
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText("hello")
                .withMedia(mUMWeb)
                .setCallback(umShareListener)
                .share();
    }

    public void shareWeixinCircle() {
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText("hello")
                .withMedia(mUMWeb)
                .setCallback(umShareListener)
                .share();
    }

    public void shareQQ() {
        // Targets QQ Zone through SHARE_MEDIA.QZONE, using the same stored page and listener.
        new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                .withText("hello")
                .withMedia(mUMWeb)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 通过短信进行分享
     * @param number 收件人
     * @param content 短信内容
     */
    public void shareSms( String number, String content){
        // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to number, e.g. number 12345
        // gives smsto:12345; sms_body pre-fills the message.
        Intent sendIntent = new Intent( Intent.ACTION_SENDTO  );
        sendIntent.setData( Uri.parse( "smsto:" + number ) );
        sendIntent.putExtra( "sms_body", content );
        // startActivity throws ActivityNotFoundException if no installed app can handle the
        // intent.
        context.startActivity( sendIntent );
    }
}

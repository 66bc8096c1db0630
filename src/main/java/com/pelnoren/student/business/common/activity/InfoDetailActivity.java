/*
 * Shows a news or training-center article in a bridge web view, with optional sharing and
 * full-screen video. onSubCreated builds the layout, base web view and listeners, then picks a URL
 * from the launching intent's "flag" extra: the news page for 0, otherwise the banner's source
 * URL. The share button gathers a title, intro and image from the same extras or from the banner,
 * then opens the share popup. showCustomView and hideCustomView swap the web view with a
 * full-screen video container, with xCustomView marking which state is active, and the back key
 * leaves that state.
 */
package com.pelnoren.student.business.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnoren.lib.R;
import com.pelnoren.lib.manager.ProbeRequestManager;
import com.pelnoren.lib.model.bean.ProbeLogBean;
import com.pelnoren.lib.util.ConvertUtils;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.ShareWCPopupWindow;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.BannerInfo;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.lib.base.app.view.WebViewActivity;
import com.lib.base.utils.CheckUtils;

/**
 * 资讯详情
 */
public class InfoDetailActivity extends WebViewActivity {

    /**
     * Holds the full-screen video view that the web view hands over; it stays hidden while the
     * article shows.
     */
    private FrameLayout videoview;
    /**
     * Non-null exactly while a full-screen view is shown; showCustomView sets it and
     * hideCustomView clears it.
     */
    private View xCustomView;
    /**
     * Callback paired with xCustomView, told when the full-screen view is dismissed.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    private BannerInfo bannerInfo;
    /**
     * Sent as the newsId share parameter; it is set from the extras in news mode and to an empty
     * string before a banner share.
     */
    private String newsId;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onSubCreated(Bundle savedInstanceState) {
        initView();
        initBaseWebView();
        initListener();

        // Bundle.getInt yields 0 when "flag" is absent, so a missing flag takes the news branch.
        if(0 == getIntent().getExtras().getInt("flag")) { // 普通
            newsId = getIntent().getExtras().getString("newsId");
            // shareUrl is assigned before addShareHtmlParams runs and is loaded only after it.
            shareUrl = UrlUtil.getResUrl("/front!newsInfo.htm?");
            addShareHtmlParams();
            webView.loadUrl(shareUrl);
        } else { // 驾培中心咨询
            bannerInfo = getIntent().getExtras().getParcelable("bannerInfo");
            // Without a banner or a usable source URL, nothing is loaded.
            if (bannerInfo != null && CheckUtils.isAvailable(bannerInfo.getSourceUrl())) {
                // Only this one address gets the mobile index path and the share parameters; any
                // other source URL loads exactly as given.
                if("http://www.driving-center.example/".equals(bannerInfo.getSourceUrl())) {
                    shareUrl = bannerInfo.getSourceUrl() + "/mobile/index.html";
                    addShareHtmlParams();
                    webView.loadUrl(shareUrl);
                } else {
                    shareUrl = bannerInfo.getSourceUrl();
                    webView.loadUrl(shareUrl);
                }
            }
        }
    }

    private void initView() {
        setContentView(R.layout.activity_schoolinfo);
        webView = (BridgeWebView) findViewById(R.id.webView);
        videoview = (FrameLayout) findViewById(R.id.videoview);
        pb = (ProgressBar) findViewById(R.id.pb);
        getTitleDelegate().setTitle(getString(com.gzjt.mdsstudent.R.string.news_title));
    }

    private void initListener() {
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title button steps back through page history first and closes the
                // activity only when no history remains.
                if(webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        if(CheckUtils.isAvailable(getIntent().getExtras().getString("isShare"))) {
            // Any value other than "1" leaves the title bar without a share button.
            if("1".equals(getIntent().getExtras().getString("isShare"))) {
                getTitleDelegate().setRightDrawable(R.drawable.icon_share);
                getTitleDelegate().setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title;
                        String newsIntro;
                        String newsPhoto;
                        if(0 == getIntent().getExtras().getInt("flag")) { // 普通
                            // Only news shares are logged: the probe record is posted and also
                            // kept in StudentAPP.probeLogBean.
                            ProbeLogBean probeLogBean = new ProbeLogBean();
                            probeLogBean.setProbeLogType(ConvertUtils.getProbeLogType(2));
                            probeLogBean.setStudentId(StudentAPP.getStudent().getStudentId());
                            probeLogBean.setCoachId(StudentAPP.getStudent().getCoachId());
                            probeLogBean.setNewsId(getIntent().getExtras().getString("newsId"));
                            probeLogBean.setSchoolId(StudentAPP.getStudent().getSchoolId());
                            probeLogBean.setProbeEnName(ConvertUtils.getStudentNewsProbeName(0));
                            probeLogBean.setAppType("1");
                            ProbeRequestManager.create(getActivity()).postProbeRequest(probeLogBean);
                            StudentAPP.probeLogBean = probeLogBean;
                            newsId = getIntent().getExtras().getString("newsId");
                            title = getIntent().getExtras().getString("newsTitle");
                            newsIntro = getIntent().getExtras().getString("newsIntro");
                            newsPhoto = getIntent().getExtras().getString("newsPhoto");
                        } else { // 驾培中心咨询
                            newsId = "";
                            // Rebuilds shareUrl from the banner source with a trailing "?" on each
                            // click, after newsId was emptied, so a banner share carries an empty
                            // newsId parameter.
                            shareUrl = bannerInfo.getSourceUrl() + "?";
                            addShareHtmlParams();
                            title = bannerInfo.getTitle();
                            newsIntro = bannerInfo.getImgDesc();
                            newsPhoto = StudentAPP.getStudent().getSchoolLogo();
                        }

                        Intent intent = new Intent(getActivity(), ShareWCPopupWindow.class);
                        ShareCoachHomePageBean shareNewsInfoBean = new ShareCoachHomePageBean();
                        shareNewsInfoBean.setShareUrl(shareUrl);
                        shareNewsInfoBean.setShareTitle(title);
                        shareNewsInfoBean.setShareDescription(newsIntro);
                        shareNewsInfoBean.setShareCostumIcon(newsPhoto);

                        intent.putExtra("shareBean", shareNewsInfoBean);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Adds the school id, the student's AES id, a fixed type of "3" and the current newsId through
     * the inherited addParams; newsId is read at call time, so it must be set first.
     */
    public void addShareHtmlParams() {
        addParams("schoolId", StudentAPP.getStudent().getSchoolId());
        addParams("intru_id_str", StudentAPP.getStudent().getStudentAesId());
        addParams("intru_type", "3");
        addParams("newsId", newsId);
    }

    //播放网络视频时全屏会被调用的方法
    @Override
    protected void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        webView.setVisibility(View.GONE);

        //如果一个视图已经存在，那么立刻终止
        if (xCustomView != null) {
            // A second full-screen request while one is already shown is declined by reporting it
            // hidden at once.
            callback.onCustomViewHidden();
            return;
        }
        videoview.addView(view);
        xCustomView = view;
        xCustomViewCallback = callback;
        videoview.setVisibility(View.VISIBLE);
        getTitleDelegate().hideTitleBar();
    }

    @Override
    protected void hideCustomView() {
        // Does nothing when no full-screen view is showing, so onKeyDown can call it on every back
        // press.
        if (xCustomView != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            // The callback is notified before the view is removed, and clearing xCustomView lets
            // the next showCustomView accept a view.
            xCustomViewCallback.onCustomViewHidden();
            videoview.removeView(xCustomView);
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            getTitleDelegate().showTitleBar();
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check ignores auto-repeats from a held key; the event still goes to
        // super, so normal back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hideCustomView();
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * A base for pages that show a BridgeWebView. After the subclass sets its layout and assigns
 * webView, and pb if it uses one, initBaseWebView wires the JS bridge and a chrome client. That
 * client reports load progress and forwards full-screen requests to overridable hooks. shareUrl is
 * built up with addParams.
 */
package com.lib.base.app.view;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lib.base.utils.JSBridgeWebView;

/**
 * 显示网页的界面基类。子类设置布局后给 webView、pb 赋值，再调用 initBaseWebView()；
 * shareUrl 是要分享的网址，可用 addParams 添加参数。
 */
public class WebViewActivity extends BusinessActivity {

    protected BridgeWebView webView;
    /**
     * 网页加载进度条，加载完成后隐藏
     */
    protected ProgressBar pb;
    protected String shareUrl;

    /**
     * 初始化 webView：与页面js的交互，加载进度显示到 pb，页面的全屏视频交给 showCustomView / hideCustomView
     */
    protected void initBaseWebView() {
        JSBridgeWebView.initJSBridgeWebView(this, webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pb != null) {
                    pb.setProgress(newProgress);
                    // The bar is hidden once progress reaches 100, and a new load with lower
                    // progress shows it again.
                    pb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    /**
     * 在 shareUrl 后添加参数 key=value（value 为 null 时为空串）
     */
    protected void addParams(String key, String value) {
        // Chooses the separator: e.g. "a" becomes "a?k=v", "a?b=1" becomes "a?b=1&k=v", and "a?"
        // or "a?b=1&" gets no extra separator. Only the value is encoded, so key must already be
        // URL-safe, and shareUrl must be non-null.
        if (!shareUrl.contains("?")) {
            shareUrl += "?";
        } else if (!shareUrl.endsWith("?") && !shareUrl.endsWith("&")) {
            shareUrl += "&";
        }
        shareUrl += key + "=" + Uri.encode(value == null ? "" : value);
    }

    /**
     * 页面请求全屏显示 view（如全屏播放视频）。默认不支持全屏，直接结束
     */
    protected void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Telling the callback at once that the view is hidden declines full screen, so the page
        // stays in its normal layout.
        callback.onCustomViewHidden();
    }

    /**
     * 页面退出全屏。默认没有全屏显示，无需处理
     */
    protected void hideCustomView() {
    }
}

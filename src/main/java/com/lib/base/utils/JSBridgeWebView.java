/*
 * Prepares a BridgeWebView for two-way calls with its page: JavaScript is enabled, the user agent
 * reset, a submitFromWeb handler lets the page hide or show the title bar's right view, and a
 * default handler is set before the page's functionInJS is called.
 */
package com.lib.base.utils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lib.base.app.view.DelegateActivity;

public class JSBridgeWebView {

	public static void initJSBridgeWebView(final DelegateActivity context, final BridgeWebView webview) {
		webview.getSettings().setJavaScriptEnabled(true);

		StrUtil.resetWebViewUA(webview);

		webview.registerHandler("submitFromWeb", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if ("hideShare".equals(data)) {
					context.getTitleDelegate().hideRightView();
				} else if ("showShare".equals(data)) {
					context.getTitleDelegate().showRightView();
				}
				// Replies to every message, including ones matching neither command.
				function.onCallBack("data response from Java");
			}
		});

		webview.setDefaultHandler(new DefaultHandler());

		webview.callHandler("functionInJS", "调用js的方法", new CallBackFunction() {
			@Override
			public void onCallBack(String data) {
			}
		});
	}

}

// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge, not served here): a WebView
// with a message bridge to its page. The page talks to the app through the JavaScript interface
// "AndroidBridge":
//   send(handlerName, data, callbackId)  the page calls a registered handler (or the default one);
//                                        the answer comes back as
//                                        WebViewJavascriptBridge._handleResponse(callbackId, data)
//   fetchQueue()                         returns the app's pending calls as a JSON array of
//                                        {handlerName, data, callbackId}
//   respond(callbackId, data)            the page answers one of those calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private JSONArray queue = new JSONArray();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastCallbackId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new PageSide(), "AndroidBridge");
    }

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * Queues a call of the page's handler; the page fetches it, and its answer goes to callBack.
     */
    public synchronized void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "java_cb_" + (++lastCallbackId);
        callbacks.put(callbackId, callBack);
        try {
            queue.put(new JSONObject().put("handlerName", handlerName).put("data", data).put("callbackId", callbackId));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * What the page sees as AndroidBridge.
     */
    public class PageSide {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
                    if (handler == null) {
                        handler = defaultHandler;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                loadUrl("javascript:WebViewJavascriptBridge._handleResponse("
                                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")");
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public String fetchQueue() {
            synchronized (BridgeWebView.this) {
                String pending = queue.toString();
                queue = new JSONArray();
                return pending;
            }
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack;
                    synchronized (BridgeWebView.this) {
                        callBack = callbacks.remove(callbackId);
                    }
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}

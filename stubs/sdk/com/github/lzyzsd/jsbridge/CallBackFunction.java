// Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge, not served here).
package com.github.lzyzsd.jsbridge;

/**
 * Receives the answer of the other side of the bridge.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}

// Stand-in for JsBridge's DefaultHandler (com.github.lzyzsd.jsbridge, not served here).
package com.github.lzyzsd.jsbridge;

/**
 * Answers a message sent without a handler name with a fixed text.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}

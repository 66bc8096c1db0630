// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge, not served here).
package com.github.lzyzsd.jsbridge;

/**
 * Handles a message the page sends; function carries the answer back to the page.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}

/*
 * Callback contract that hands a single untyped object to its implementer.
 */
package com.lib.custom.http.listener;

public interface OnReceiveDataListener {
    void onReceive(Object obj);
}

/*
 * Callback with no arguments, for the case where a request reports that the system is closed.
 */
package com.pelnoren.lib.request;

/**
 * 系统关闭接口
 */

public interface OnReceiveSystemCloseListener {
    void onReceiveSystemClose();
}

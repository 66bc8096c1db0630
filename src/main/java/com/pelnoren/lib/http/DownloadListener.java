/*
 * Callback pair through which a download reports its finished result or an error message.
 */
package com.pelnoren.lib.http;

/**
 * 下载监听器
 *
 */
public interface DownloadListener {
    void finish(Object object);
    void error(String msg);
}

/*
 * Callback receiving bytes read so far, the total length and a completion flag.
 */
package me.evvarix.mvplibrary.download.listener;

/**
 * 类名称:DownloadProgressListener<br>
 * 类描述:下载监听接口<br>
 */

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}

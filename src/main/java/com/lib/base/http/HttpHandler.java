/*
 * Performs one HTTP exchange in doInBackground and reports each outcome through publishProgress
 * with a leading event code; onProgressUpdate, on the main thread, turns that code into the
 * matching AjaxCallBack method. A null target makes it buffer the body and deliver it as a UTF-8
 * String. A target path makes it stream the body into that file, resuming with a Range header when
 * isResume is set and the file exists. The stopped flag and AsyncTask cancellation both end the
 * read loop and suppress later callbacks.
 */
package com.lib.base.http;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * 一次Http请求（表单POST、GET或下载到文件）。在后台线程执行，回调经 publishProgress 按顺序送到主线程。
 * stop() 或 cancel() 之后不再回调；下载停止时已写入的部分文件保留，可续传。
 */
public class HttpHandler<T> extends AsyncTask<Object, Object, Object> {

    /**
     * Event codes placed in values[0]; onProgressUpdate switches on them.
     */
    private static final int START = 1;
    private static final int LOADING = 2;
    private static final int FAILURE = 3;
    private static final int SUCCESS = 4;
    /** 每读到这么多字节回调一次进度 */
    private static final long LOADING_STEP = 64 * 1024;

    private final String url;
    private final boolean isPost;
    private final AjaxParams params;
    private final String target;
    private final boolean isResume;
    private final AjaxCallBack<T> callBack;
    /**
     * volatile because stop is called on another thread while the background loop reads the flag.
     */
    private volatile boolean stopped = false;

    /**
     * @param target   下载保存的文件路径，普通请求为 null
     * @param isResume 文件已存在时是否断点续传
     */
    public HttpHandler(String url, boolean isPost, AjaxParams params, String target, boolean isResume,
                       AjaxCallBack<T> callBack) {
        this.url = url;
        this.isPost = isPost;
        this.params = params;
        this.target = target;
        this.isResume = isResume;
        this.callBack = callBack;
    }

    /**
     * 停止请求，不再回调
     */
    public void stop() {
        stopped = true;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // START goes through the same progress queue as the later events, so onStart reaches the
        // main thread before any other callback.
        publishProgress(START);
        HttpURLConnection conn = null;
        try {
            String query = params == null ? "" : params.toString();
            String address = url;
            // GET appends the encoded params to the URL, using "&" when the URL already has a
            // query; POST sends them in the body instead.
            if (!isPost && query.length() > 0) {
                address += (url.contains("?") ? "&" : "?") + query;
            }
            // 地址中的非ASCII字符按UTF-8编码为%XX
            StringBuilder ascii = new StringBuilder();
            for (byte b : address.getBytes("UTF-8")) {
                // Negative bytes are the non-ASCII bytes of UTF-8; e.g. "é" is C3 A9 and is
                // written "%C3%A9". ASCII bytes, spaces included, pass through unchanged.
                ascii.append(b < 0 ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
            }
            conn = (HttpURLConnection) new URL(ascii.toString()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            File file = target == null ? null : new File(target);
            long start = 0;
            // Resuming asks for the range from the current file length; e.g. 1000 bytes on disk
            // gives "bytes=1000-".
            if (file != null && isResume && file.exists()) {
                start = file.length();
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            if (isPost) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body is written and closed before getResponseCode, which completes the
                // request.
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // A 416 reply to a non-zero range means the range starts at or past the end, so the
            // existing file is delivered as the result.
            if (code == 416 && start > 0) {
                // 文件已完整下载
                publishProgress(SUCCESS, file);
                return null;
            }
            if (code >= 300) {
                // errorNo is the status code here and 0 in the catch below.
                publishProgress(FAILURE, new IOException("HTTP " + code), code, conn.getResponseMessage());
                return null;
            }
            // A 200 reply to a Range request carries the whole body, so the file is rewritten from
            // the start instead of appended to.
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                start = 0;
            }
            long length = conn.getContentLength();
            // total includes the bytes already on disk: e.g. start 1000 with Content-Length 500
            // gives 1500, and an unknown length gives -1.
            long total = length < 0 ? -1 : start + length;
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            // Appends only when resuming a partial response; otherwise FileOutputStream truncates
            // the file.
            OutputStream out = file == null ? new ByteArrayOutputStream() : new FileOutputStream(file, start > 0);
            long current = start;
            long notified = start;
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Stop and cancel are checked before each read, so stopping ends the loop within
                // one buffer read and leaves the partial file on disk.
                while (!stopped && !isCancelled() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    // Progress fires each time at least 64 KB more has been read; e.g. from start
                    // 0, the first event comes at the read that brings current to 65536 or more.
                    if (current - notified >= LOADING_STEP) {
                        notified = current;
                        publishProgress(LOADING, total, current);
                    }
                }
            } finally {
                // The streams are closed even when a read or write throws, and the exception then
                // reaches the outer catch as a failure.
                in.close();
                out.close();
            }
            // A stopped or cancelled request returns without a final LOADING event or a SUCCESS
            // event.
            if (stopped || isCancelled()) {
                return null;
            }
            // This final LOADING gives the exact count even when the last stretch read was shorter
            // than LOADING_STEP.
            publishProgress(LOADING, total, current);
            // The buffered body is decoded as UTF-8 whatever charset the response declares.
            publishProgress(SUCCESS, file != null ? file : ((ByteArrayOutputStream) out).toString("UTF-8"));
        } catch (Exception e) {
            // Any exception, such as a malformed URL or a timeout, becomes FAILURE with errorNo 0.
            publishProgress(FAILURE, e, 0, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onProgressUpdate(Object... values) {
        // Checked on the main thread for each event, so events queued before stop are dropped too.
        if (stopped || isCancelled() || callBack == null) {
            return;
        }
        // values[0] selects the callback and the remaining values are its arguments in order; the
        // long and int values arrive boxed as Long and Integer.
        switch ((Integer) values[0]) {
            case START:
                callBack.onStart();
                break;
            case LOADING:
                callBack.onLoading((Long) values[1], (Long) values[2]);
                break;
            case FAILURE:
                callBack.onFailure((Throwable) values[1], (Integer) values[2], (String) values[3]);
                break;
            case SUCCESS:
                // Unchecked cast: T must match the result kind, which is String without a target
                // and File with one, as FinalHttp pairs them.
                callBack.onSuccess((T) values[1]);
                break;
            default:
                break;
        }
    }
}

/*
 * Downloads one file per URL with Retrofit and RxJava. startDown builds a client whose network
 * interceptor wraps the body in ProgressBody, writes the body on an io thread through write, and
 * hands results to a Subscriber kept in running until it completes, fails or is cancelled. The
 * DownInfo is shared state: its read length grows as bytes reach disk, its count length as
 * progress arrives, and its state moves from START to DOWN, then to FINISH, ERROR, STOP or PAUSE.
 * stopDown and pause act only on downloads still in running.
 */
package me.evvarix.mvplibrary.download;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import me.evvarix.mvplibrary.download.listener.DownloadProgressListener;
import me.evvarix.mvplibrary.download.listener.HttpProgressOnNextListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类名称:HttpDownManager<br>
 * 类描述:断点续传下载管理<br>
 * A download asks for the bytes from the DownInfo's read length on (Range header) and writes them
 * at that place of the save file, so a paused or stopped download goes on where it stood. If the
 * server sends the whole file instead, the file is written anew. The listener hears everything on
 * the main thread.
 */
public class HttpDownManager {

    /**
     * Created lazily under the class lock in getInstance, so every caller shares one running map.
     */
    private static HttpDownManager instance;

    /**
     * Keyed by URL: a second DownInfo with the same URL is treated as the same download.
     */
    private final Map<String, Subscriber<DownInfo>> running = new HashMap<>();
    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpDownManager getInstance() {
        if (instance == null) {
            instance = new HttpDownManager();
        }
        return instance;
    }

    /**
     * Starts or resumes the download; does nothing if it is running already.
     */
    public void startDown(final DownInfo info) {
        synchronized (running) {
            // A running URL is left alone, so a double tap does not start two writers on the same
            // file.
            if (running.containsKey(info.getUrl())) {
                return;
            }
        }
        final HttpProgressOnNextListener<DownInfo> listener = info.getListener();
        // Resuming from the read length means a DownInfo with 300 bytes stored asks only for byte
        // 300 on.
        final long start = info.getReadLength();
        // The offset the body is written at: start, or 0 when the server ignores the range.
        final long[] base = {start};
        info.setState(DownState.START);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });

        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                // Only 206 Partial Content honours the range. A 200 carries the whole file, so the
                // offset drops to 0 and write starts the file over.
                if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                    base[0] = 0;
                }
                return response.newBuilder().body(new ProgressBody(response.body(), new DownloadProgressListener() {
                    @Override
                    public void update(final long bytesRead, final long contentLength, boolean done) {
                        // contentLength counts only this response. With base 300 and 700
                        // remaining, the total becomes 1000, and progress reports 300 + bytesRead
                        // of 1000.
                        info.setCountLength(base[0] + contentLength);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.updateProgress(base[0] + bytesRead, base[0] + contentLength);
                                }
                            }
                        });
                    }
                })).build();
            }
        }).build();
        // Retrofit needs a base URL, so the root of the download's own host is used; the full URL
        // is passed to download itself.
        HttpService service = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(info.getUrl()).resolve("/"))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpService.class);

        Subscriber<DownInfo> subscriber = new Subscriber<DownInfo>() {
            @Override
            public void onNext(DownInfo downInfo) {
                // Runs on the main thread through observeOn, after write has stored every byte.
                downInfo.setState(DownState.FINISH);
                if (listener != null) {
                    listener.onNext(downInfo);
                }
            }

            @Override
            public void onCompleted() {
                // Frees the URL from running so a later startDown may run again.
                remove(info);
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // IOExceptions from write arrive here wrapped in RuntimeException, so listeners
                // see disk and network failures alike.
                remove(info);
                info.setState(DownState.ERROR);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        };
        // Registered before subscribing, so stopDown or pause can find and cancel it even before
        // the first byte arrives.
        synchronized (running) {
            running.put(info.getUrl(), subscriber);
        }
        info.setState(DownState.DOWN);
        // "bytes=300-" asks for everything from byte 300 to the end; start 0 asks for the whole
        // file.
        service.download("bytes=" + start + "-", info.getUrl())
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, DownInfo>() {
                    @Override
                    public DownInfo call(ResponseBody body) {
                        write(body, info, base[0]);
                        return info;
                    }
                })
                .observeOn(Schedulers.from(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Routes Rx callbacks through mainHandler, making the Subscriber's methods
                        // run on the UI thread.
                        post(command);
                    }
                }))
                .subscribe(subscriber);
    }

    /**
     * Ends the download; what is written stays, and startDown goes on from there.
     */
    public void stopDown(DownInfo info) {
        // Only a download still in running changes to STOP and tells the listener; on a finished
        // or unknown one this does nothing. The listener is called on the caller's thread, not
        // posted.
        if (cancel(info)) {
            info.setState(DownState.STOP);
            if (info.getListener() != null) {
                info.getListener().onStop();
            }
        }
    }

    /**
     * Halts the download; what is written stays, and startDown goes on from there.
     */
    public void pause(DownInfo info) {
        // Same as stopDown apart from the state and the listener call, which keeps its name as
        // spelled.
        if (cancel(info)) {
            info.setState(DownState.PAUSE);
            if (info.getListener() != null) {
                info.getListener().onPuase();
            }
        }
    }

    private boolean cancel(DownInfo info) {
        // Removing first means the Subscriber's own onCompleted or onError, if one still arrives,
        // finds nothing left to remove.
        Subscriber<DownInfo> subscriber = remove(info);
        if (subscriber == null) {
            return false;
        }
        subscriber.unsubscribe();
        return true;
    }

    private Subscriber<DownInfo> remove(DownInfo info) {
        synchronized (running) {
            return running.remove(info.getUrl());
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Writes the body at offset in the save file and keeps the read length in step with it.
     */
    private static void write(ResponseBody body, DownInfo info, long offset) {
        RandomAccessFile file = null;
        InputStream in = body.byteStream();
        try {
            file = new RandomAccessFile(info.getSavePath(), "rw");
            // Truncates before a fresh write, so a new file shorter than an old partial one leaves
            // no stale tail.
            if (offset == 0) {
                file.setLength(0);
            }
            file.seek(offset);
            byte[] buffer = new byte[8192];
            long written = offset;
            int n;
            while ((n = in.read(buffer)) != -1) {
                file.write(buffer, 0, n);
                written += n;
                // Updated after each chunk, so a pause mid-way leaves the read length equal to
                // bytes actually on disk, which is where the next range starts.
                info.setReadLength(written);
            }
        } catch (IOException e) {
            // map cannot throw checked exceptions; wrapping lets RxJava pass the failure to
            // onError.
            throw new RuntimeException(e);
        } finally {
            try {
                in.close();
                if (file != null) {
                    file.close();
                }
            } catch (IOException ignored) {
                // Nothing more can be done about a failed close.
            }
        }
    }

    /**
     * A response body that reports how much of it was read.
     */
    private static class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadProgressListener progressListener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadProgressListener progressListener) {
            this.body = body;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one totalRead counter and
            // each byte is counted once.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // End of stream returns -1, which adds nothing to totalRead and sets done
                        // for the final progress update.
                        totalRead += read != -1 ? read : 0;
                        progressListener.update(totalRead, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}

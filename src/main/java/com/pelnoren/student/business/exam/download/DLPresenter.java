/*
 * Downloads a resource zip into a folder under Configure.APP_EXT_PATH, and later extracts it into
 * that same folder, telling the attached DLView when extraction ends. loadResourceAndUnzip creates
 * the folder, builds a new DownInfo aimed at resource.zip and hands it to HttpDownManager,
 * resuming from the bytes already on disk. The shared info field lets callers follow that download
 * through getDownInfo. The download listener only logs, so extraction is a separate step: the
 * caller runs unZipFile2Local once the zip is in place.
 */
package com.pelnoren.student.business.exam.download;

import android.util.Log;

import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.mvp.BaseDrivePresenter;
import com.lib.base.app.Configure;

import java.io.File;

import me.evvarix.mvplibrary.download.DownInfo;
import me.evvarix.mvplibrary.download.HttpDownManager;
import me.evvarix.mvplibrary.download.listener.HttpProgressOnNextListener;
import me.evvarix.mvplibrary.rxjava.ApiCallback;
import me.evvarix.mvplibrary.rxjava.SubscriberCallBack;

import rx.Observable;
import rx.Subscriber;

public class DLPresenter extends BaseDrivePresenter<DLView> {
    private String TAG = this.getClass().getName();
    //数据库初始路径
    private String dbPath = "/data/data/" + StudentAPP.getContext().getPackageName() + "/databases/";
    //资源压缩包本地路径
    private String zipPath = "";
    /**
     * Set by each loadResourceAndUnzip call and null before the first one, so getDownInfo returns
     * null until a download has been requested.
     */
    private DownInfo info;
    /**
     * Ends with a slash and serves as both the download folder and the extraction root;
     * unZipFile2Local adds another "/" before ZIP_NAME, which still names the same resource.zip.
     */
    private String RESOURCE_PATH = Configure.APP_EXT_PATH + "exam_picture_and_vedio/";
    private String ZIP_NAME = "resource.zip";

    /**
     * The view is attached at construction, so mvpView is already set when the unzip callback
     * later calls onUnzippingFinish.
     */
    public DLPresenter(DLView v) {
        super();
        attachView(v);
    }

    /**
     * 下载资源包到本地
     */
    public void loadResourceAndUnzip(final String url) {
        // The OnSubscribe body only starts the download and never emits to its subscriber, so the
        // callbacks below stay empty; progress arrives through httpProgressOnNextListener instead.
        addSubscription(
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        Log.i("time", "-------1   " + System.currentTimeMillis());
                        File file = new File(RESOURCE_PATH);
                        // mkdirs also creates any missing parent folders of RESOURCE_PATH.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File outputFile = new File(RESOURCE_PATH, ZIP_NAME);
                        // A new DownInfo is built on every call and replaces the one returned by
                        // getDownInfo. Its getCountLength() is 0 until the server has answered.
                        info = new DownInfo(url);
                        info.setListener(httpProgressOnNextListener);
                        info.setSavePath(outputFile.getAbsolutePath());
                        // An existing file is resumed while its whole length is unknown (0) or
                        // longer than the file. If it is as long or shorter, no download starts.
                        if (outputFile.exists()) {
                            if (info.getCountLength() == 0 || outputFile.length() < info.getCountLength()) {
                                info.setReadLength(outputFile.length());
                                HttpDownManager.getInstance().startDown(info);
                                Log.i("time", "-------当前文件长度：   " + outputFile.length() + "   总长度：" + info.getCountLength());
                            }
                        } else {
                            HttpDownManager.getInstance().startDown(info);
                        }
                    }
                }), new SubscriberCallBack<>(new ApiCallback<Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Object model) {
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                })
        );
    }


    /**
     * Returns the DownInfo from the latest loadResourceAndUnzip call, which carries the listener
     * and save path set there.
     */
    public DownInfo getDownInfo() {
        return info;
    }

    public void unZipFile2Local() {
        addSubscription(
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        try {
                            // onStart is called by hand before the work, because Observable.create
                            // does not call it.
                            subscriber.onStart();
                            // Archive and destination are both under RESOURCE_PATH, so extracted
                            // entries land beside resource.zip.
                            ZipFolderUtil.upZipFile(RESOURCE_PATH + "/" + ZIP_NAME, RESOURCE_PATH);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // On failure, false is emitted before onCompleted, so
                            // onUnzippingFinish runs after a failed unzip too.
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                            e.printStackTrace();
                            Log.i("Exception", "-------Exception   " + e.getMessage());
                        }
                    }
                }), new SubscriberCallBack<>(new ApiCallback<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted is emitted on both the success path and the catch path, so
                        // the view hears about every finished attempt.
                        mvpView.onUnzippingFinish();
                    }

                    @Override
                    public void onSuccess(Boolean model) {

                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                })
        );
    }

    /**
     * Attached to every DownInfo built in loadResourceAndUnzip; each callback only logs or defers
     * to the base class, so nothing here reacts to a finished download.
     */
    HttpProgressOnNextListener<DownInfo> httpProgressOnNextListener = new HttpProgressOnNextListener<DownInfo>() {

        @Override
        public void onPuase() {
            super.onPuase();
            Log.i(TAG, "onPuase");
        }

        @Override
        public void onStop() {
            super.onStop();
            Log.i(TAG, "onStop");
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            Log.i(TAG, "readLength:" + readLength + "  " + "countLength:" + countLength);
        }

        @Override
        public void onStart() {
        }

        /**
         * 完成
         */
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(DownInfo baseDownEntity) {
            // Only logs when the save path names the zip, which holds for every DownInfo this
            // class creates.
            if (baseDownEntity.getSavePath().contains(ZIP_NAME))
                Log.e("dl", "--------zip   " + baseDownEntity.getSavePath());
        }
    };
}

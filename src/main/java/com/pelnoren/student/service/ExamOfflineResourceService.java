/*
 * A bound service that downloads the offline exam resource zip into the app's external folder and
 * extracts it there once the download succeeds, reporting whole-percent progress to a listener
 * along the way. A client binds, gets this instance from MyBinder.getService, sets the listener
 * and calls downLoadOffLine. pauseHandler or onDestroy stop the transfer. isAlive is set when a
 * download starts and cleared on success, failure, pause or destroy. downLoad is a separate path
 * through DLPresenter that acts on that presenter's stored download state.
 */
package com.pelnoren.student.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.util.ZipExtractorTask;
import com.pelnoren.student.business.exam.MoNiKaoBaseActivity;
import com.pelnoren.student.business.exam.download.DLPresenter;
import com.pelnoren.student.business.exam.download.DLView;
import com.lib.base.FinalHttp;
import com.lib.base.app.Configure;
import com.lib.base.http.AjaxCallBack;
import com.lib.base.http.AjaxParams;
import com.lib.base.http.HttpHandler;
import com.lib.base.utils.FileUtils;
import com.lib.base.utils.ToastUtil;

import java.io.File;

import me.evvarix.mvplibrary.download.DownInfo;
import me.evvarix.mvplibrary.download.DownState;
import me.evvarix.mvplibrary.download.HttpDownManager;

public class ExamOfflineResourceService extends Service {

    /**
     * Kept as a field so that handler, which pauseHandler and onDestroy stop, comes from the same
     * client that started the download.
     */
    private FinalHttp fh = new FinalHttp();
    private HttpHandler<File> handler;
    private MoNiKaoBaseActivity.OnProgressListener onProgressListener;
    private DLPresenter presenter;
    /**
     * Public, and also returned by isAlive(). Both give the same flag.
     */
    public boolean isAlive = false;

    public void setOnProgressListener(MoNiKaoBaseActivity.OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void downLoadOffLine() {
        isAlive = true;
        String zipSavePath = Configure.APP_EXT_PATH + "exam_picture_and_vedio/";
        // The target folder must exist before the zip is written into it.
        FileUtils.checkNotExistsFilePathAndCreate(zipSavePath);
        handler = fh.download("http://www.resource-host.example/static/resource_new.zip", new AjaxParams(), zipSavePath + "resource.zip", true, new AjaxCallBack() {
            @Override
            public void onLoading(long total, long current) {
                // The float cast avoids integer division, which would give 0 until current equals
                // total. For example, current 512 and total 2048 give 0.25, which becomes 25.
                int progress = (int) (((float) current / total) * 100);
                if (onProgressListener != null)
                    onProgressListener.onProgress(progress);
            }

            @Override
            public void onSuccess(Object t) {
                // The flag is cleared before extraction starts, so it covers only the transfer and
                // not the unzip.
                isAlive = false;
                // Extracts the zip into the folder it was saved in, with this service as the
                // context.
                ZipExtractorTask task = new ZipExtractorTask(zipSavePath + "resource.zip", zipSavePath, ExamOfflineResourceService.this,
                        true);
                task.execute();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                isAlive = false;
                ToastUtil.showShort(getString(R.string.exam_offline_package_download_failed));
            }
        });
    }

    private void downLoad(){
        // The presenter is created once and reused, so later calls ask the same presenter for its
        // DownInfo.
        if (presenter == null)
            presenter = new DLPresenter(new DLView() {
                @Override
                public void onUnzippingFinish() {

                }
            });
        // A null DownInfo means this presenter has no download yet, so the else branch starts a
        // fresh load and unzip. Otherwise the current state picks the action.
        DownInfo downInfo = presenter.getDownInfo();
        if (downInfo != null) {
            if (downInfo.getState() == DownState.START) {//开始下载
                ToastUtil.showShort("START");
            } else if (downInfo.getState() == DownState.DOWN) {//停止下载
                ToastUtil.showShort("DOWN");
                HttpDownManager.getInstance().stopDown(downInfo);
            } else if (downInfo.getState() == DownState.PAUSE) {
                HttpDownManager.getInstance().pause(downInfo);
            } else if (downInfo.getState() == DownState.STOP) {//继续下载
                ToastUtil.showShort("STOP");
                HttpDownManager.getInstance().startDown(downInfo);
            } else if (downInfo.getState() == DownState.ERROR) {
                ToastUtil.showShort("ERROR");
            } else if (downInfo.getState() == DownState.FINISH) {
                ToastUtil.showShort("FINISH");
            }
        } else {
            // The package's LAN address, unless the setting exam.resource.url points elsewhere.
            presenter.loadResourceAndUnzip(System.getProperty("exam.resource.url", "http://192.168.8.201:8080/static/resource_new.zip"));
        }
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void pauseHandler() {
        isAlive = false;
        // The transfer is stopped and then the task is cancelled with interruption allowed.
        handler.stop();
        handler.cancel(true);
    }

    /**
     * This flag is only stored and returned here. This class does not act on it.
     */
    private boolean isNeedDialog = true;

    public boolean isNeedDialog() {
        return isNeedDialog;
    }

    public void setIsNeedDialog(boolean isNeedDialog) {
        this.isNeedDialog = isNeedDialog;
    }

    public ExamOfflineResourceService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder hands back this same service instance.
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public ExamOfflineResourceService getService() {
            return ExamOfflineResourceService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
        // No handler until downLoadOffLine has run.
        if (handler != null) {
            handler.stop();
            handler.cancel(true);
        }
    }
}

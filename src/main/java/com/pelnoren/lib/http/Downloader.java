/*
 * Downloads one url into a file named from the url inside savePath, through a FinalHttp shared by
 * all instances, writing to a ".tmp" file first. execute sends the request; its callback renames
 * the temp file and reports the final path to DownloadListener.finish, or reports the reason to
 * error.
 */
package com.pelnoren.lib.http;

import com.lib.base.FinalHttp;
import com.lib.base.http.AjaxCallBack;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.FileUtils;

import java.io.File;

/**
 * 把url下载到保存目录下的同名文件。先写临时文件，完成后改名，所以目录中的文件总是完整的。
 * 结果在主线程回调：成功时 finish(文件完整路径)，失败时 error(原因)。
 */
public class Downloader {

    private static final FinalHttp finalHttp = new FinalHttp();

    private final String url;
    private final File file;
    private final DownloadListener downloadListener;

    public Downloader(String url, String savePath, DownloadListener downloadListener) {
        this.url = url;
        this.file = new File(savePath, FileUtils.getFileName(url));
        this.downloadListener = downloadListener;
    }

    public void execute() {
        // The temp file sits beside the target, so renameTo stays within one directory.
        final File temp = new File(file.getPath() + ".tmp");
        finalHttp.download(url, new AjaxParams(), temp.getPath(), false, new AjaxCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                if (temp.renameTo(file)) {
                    downloadListener.finish(file.getPath());
                } else {
                    downloadListener.error("保存文件失败");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A partial download is removed before the failure is reported.
                temp.delete();
                downloadListener.error(strMsg);
            }
        });
    }
}

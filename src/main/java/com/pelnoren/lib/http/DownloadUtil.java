/*
 * Resolves a URL to a local file path. It reuses a copy already present in the shared picture
 * folder or in the given save folder, and starts a Downloader only when neither exists.
 */
package com.pelnoren.lib.http;

import com.lib.base.app.Configure;
import com.lib.base.utils.FileUtils;

import java.io.File;

/**
 *@Description: 文件下载工具类
 *
 */
public class DownloadUtil {

    public static void  getFile(String savePath, String url,DownloadListener downloadListener){
        //获取保存文件的名称
        final String fileName = FileUtils.getFileName(url);
        // Plain concatenation, so savePath must end with a path separator for the file to land
        // inside that folder.
        String fullName = savePath + fileName;
        String pictureAndVedioFileName = Configure.APP_EXT_PATH
                + "exam_picture_and_vedio/exam_picture/" + fileName;
        //根据完整路径判断文件是否存在
        File pictureAndVedioFileSave = new File(pictureAndVedioFileName);
        // On either cache hit, finish is called synchronously on the caller's thread with the path
        // String, before getFile returns.
        if (pictureAndVedioFileSave.exists()) { // 检查图片视频文件夹中是否存在，存在则直接使用，不再进行下载
            downloadListener.finish(pictureAndVedioFileName);
        } else {
            // The save folder is created only when the shared copy is missing, before the
            // existence check and the download.
            FileUtils.checkNotExistsFilePathAndCreate(savePath);
            File fileSave = new File(fullName);
            if (fileSave.exists()) { // 检查保存文件夹中是否存在，存在则直接使用，不再进行下载
                downloadListener.finish(fullName);
            } else {
                Downloader down = new Downloader(url, savePath,downloadListener);
                down.execute();
            }
        }
    }

}

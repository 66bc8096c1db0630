/*
 * Holds file locations that static initialisers compute once, when the class is first used. This
 * needs BaseApp.onCreate to have run, because appDir and DB_PATH both call BaseApp.getContext. The
 * static block then creates the cache folder and the database's parent folder.
 */
package com.lib.base.app;

import android.content.Context;

import java.io.File;

/**
 * 应用的文件位置与题库数据库配置。目录在本类首次使用时创建。
 */
public class Configure {

    /**
     * 应用在外部存储上的目录（以"/"结尾），存放考试图片视频、驾校logo、教练头像等；外部存储不可用时用内部存储
     */
    public static final String APP_EXT_PATH = appDir().getPath() + "/";

    /**
     * 下载缓存目录，新版本的安装包下载到这里
     */
    public static final String CACHE = APP_EXT_PATH + "cache/";

    /**
     * 下载的新版本安装包的文件名
     */
    public static final String APP_NAME = "mdsstudent.apk";

    /**
     * 题库数据库文件的完整路径，首次启动时从 raw 资源复制过来
     */
    public static final String DB_PATH = BaseApp.getContext().getDatabasePath("drive.db").getPath();

    /**
     * 随安装包带的题库版本；大于本地记录的版本时重新复制题库
     */
    public static final int DB_VERSION = 1;

    static {
        new File(CACHE).mkdirs();
        new File(DB_PATH).getParentFile().mkdirs();
    }

    private static File appDir() {
        Context context = BaseApp.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}

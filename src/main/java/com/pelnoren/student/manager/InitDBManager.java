/*
 * Ensures a local copy of the bundled question database exists and is current. The copy happens
 * when the file is missing or when Configure.DB_VERSION exceeds the version stored in preferences.
 * The bundled raw resource is streamed over the file, and two preference flags record whether the
 * copy finished and whether it succeeded. The stored version is only advanced after a successful
 * copy.
 */
package com.pelnoren.student.manager;

import com.gzjt.mdsstudent.R;
import com.pelnoren.mdsstudent.StudentAPP;
import com.lib.base.app.Configure;
import com.lib.base.app.DLog;
import com.lib.base.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InitDBManager {

    public static void execute() {
        // 需要移动数据库文件到本地
        if (needMoveDB()) {
            // 移动数据库文件到本地
            boolean success = moveDB2Local();
            // 更新本地数据库版本号
            if (success) {
                // Skipped on failure, so a failed copy keeps the old stored version and the
                // version check can ask for another copy on the next call.
                updateLocalDBVersion();
            }
        }
        DLog.e("zcl", "初始化数据库完成。。");
    }

    public static boolean isInitComplete() {
        return SPUtil.getBoolean("db_init_complete");
    }

    public static boolean  isInitSuccess() {
        return SPUtil.getBoolean("db_init_success");
    }

    private static boolean needMoveDB() {
        return !isExistDB() || isNewVersion();
    }

    private static boolean isExistDB() {
        return new File(Configure.DB_PATH).exists();
    }

    /**
     * For example, a DB_VERSION of 3 with a stored 2 returns true and forces a fresh copy.
     */
    private static boolean isNewVersion() {
        int curVersion = Configure.DB_VERSION;
        int localVersion = SPUtil.getInt("db_version");
        return curVersion > localVersion;
    }

    private static void updateLocalDBVersion() {
        SPUtil.saveInt("db_version", Configure.DB_VERSION);
    }

    private static boolean moveDB2Local() {
        InputStream is = null;
        OutputStream os = null;

        // The complete flag is cleared first, so isInitComplete reads false for as long as the
        // copy is running.
        SPUtil.saveboolean("db_init_complete",false);

        boolean success = false;

        File db = new File(Configure.DB_PATH);
        // Deleting first means no stale file remains under the path if the copy cannot start.
        db.delete();
        try {
            is = StudentAPP.getInstance().getResources().openRawResource(R.raw.drive);
            os = new FileOutputStream(Configure.DB_PATH);
            byte[] buffer = new byte[1024];
            int length;
            // The data is copied in 1024-byte chunks until read returns -1 at the end of the
            // resource.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                os.flush();
            }
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both flags are written after the streams close, whatever the outcome; complete becomes
        // true even when success is false.
        SPUtil.saveboolean("db_init_success",success);
        SPUtil.saveboolean("db_init_complete",true);

        return success;
    }

}

/*
 * Path-string helpers (name, lowercase extension), local existence checks, directory creation and
 * recursive deletion, plus a HEAD request that turns a remote file's Content-Length into a short
 * K/M label. getFileFormat builds on getFileName, and deleteFileWithPath walks the tree through
 * deleteFile.
 */
package com.lib.base.utils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 文件与路径工具。
 */
public class FileUtils {

    /**
     * 路径（或url）最后一个"/"之后的文件名
     */
    public static String getFileName(String path) {
        // With no '/' lastIndexOf gives -1, so the whole string is returned; a path ending in '/'
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 小写的扩展名（不含"."），没有扩展名时为 ""
     */
    public static String getFileFormat(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a/b.tar.GZ" gives "gz"; Locale.US keeps the lowercasing
        // independent of the device language.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean checkFilePathExists(String path) {
        return new File(path).exists();
    }

    /**
     * 目录不存在时创建（含上级目录）
     */
    public static void checkNotExistsFilePathAndCreate(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 删除文件或目录（含其内容）
     */
    public static void deleteFileWithPath(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // listFiles is null for a plain file or an unreadable directory, which ends the recursion;
        // children go first because File.delete cannot remove a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 网络文件的大小（HEAD请求），如"35.2M"；取不到时为"0"。需在后台线程调用
     */
    public static String getFileLength(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // A non-200 response, or a missing Content-Length (-1), falls through to "0".
            long length = conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentLength() : -1;
            if (length <= 0) {
                return "0";
            }
            if (length < 1024 * 1024) {
                // Below 1 MiB: 512000 bytes gives "500.0K"; 36909875 bytes reaches the next line
                // and gives "35.2M".
                return String.format(Locale.US, "%.1fK", length / 1024f);
            }
            return String.format(Locale.US, "%.1fM", length / 1024f / 1024f);
        } catch (Exception e) {
            return "0";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

package com.pelnoren.student.business.exam.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压工具
 */
public class ZipFolderUtil {

    /**
     * Unpacks every entry of the zip into folderPath, keeping the folders of the zip and
     * overwriting files of the same name. An entry that would land outside folderPath fails the
     * whole unpacking.
     */
    public static void upZipFile(String zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        folder.mkdirs();
        String root = folder.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("压缩包条目超出解压目录: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}

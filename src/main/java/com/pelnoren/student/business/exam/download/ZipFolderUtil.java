package com.pelnoren.student.business.exam.download;

import com.pelnoren.lib.util.ZipExtractorTask;

import java.io.File;
import java.io.IOException;

/**
 * 解压工具
 */
public class ZipFolderUtil {

    /**
     * Unpacks every entry of the zip into folderPath, keeping the folders of the zip and
     * overwriting files of the same name.
     */
    public static void upZipFile(String zipFile, String folderPath) throws IOException {
        new File(folderPath).mkdirs();
        ZipExtractorTask.unzip(new File(zipFile), new File(folderPath), true);
    }
}

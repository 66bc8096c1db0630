/*
 * Extracts a zip archive into a folder on a background thread and reports the outcome on the main
 * thread. doInBackground runs the static unzip, which callers can also use directly, and turns an
 * IOException into false. AsyncTask then hands that boolean to onPostExecute. On true it posts an
 * EXAM_IMAGE_AND_VEDIO_UNZIP_SUCCESS event on the default EventBus; on false it shows a short
 * toast.
 */
package com.pelnoren.lib.util;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import de.greenrobot.event.EventBus;

/**
 * 在后台把zip文件解压到目录；成功后发送 EXAM_IMAGE_AND_VEDIO_UNZIP_SUCCESS 事件，失败时提示。
 */
public class ZipExtractorTask extends AsyncTask<Void, Void, Boolean> {

    private final File input;
    private final File output;
    private final Context context;
    /**
     * When false, any entry whose target file already exists is skipped and the earlier copy is
     * kept.
     */
    private final boolean replaceAll;

    /**
     * @param in         zip文件路径
     * @param out        解压到的目录
     * @param replaceAll 已存在的文件是否覆盖
     */
    public ZipExtractorTask(String in, String out, Context context, boolean replaceAll) {
        this.input = new File(in);
        this.output = new File(out);
        this.context = context;
        this.replaceAll = replaceAll;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            unzip(input, output, replaceAll);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Runs on the main thread, so the toast can be shown directly from here.
        if (success) {
            EventBus.getDefault().post(new EventInfo(EventType.EXAM_IMAGE_AND_VEDIO_UNZIP_SUCCESS));
        } else {
            Toast.makeText(context, "解压失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unpacks every entry of the zip into the folder, keeping the zip's folders; a file that exists
     * already is overwritten only with replaceAll.
     */
    public static void unzip(File input, File output, boolean replaceAll) throws IOException {
        ZipFile zip = new ZipFile(input);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            // One 8 KB buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names are resolved under output exactly as stored, so "img/a.png" lands in
                // output/img/a.png.
                File file = new File(output, entry.getName());
                // Directory entries only create folders. File entries create their own parent
                // folders below, so archives that list no directory entries still extract.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                if (file.exists() && !replaceAll) {
                    continue;
                }
                file.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(file);
                // Both streams are closed even if a read or write fails. The exception then leaves
                // unzip, and the outer finally closes the ZipFile.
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

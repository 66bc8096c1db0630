/*
 * Scales bitmaps to an exact size; the File version first decodes at a power-of-two reduction so a
 * large image is not loaded at full size.
 */
package com.lib.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 位图缩放。
 */
public class BitmapUtil {

    /**
     * 缩放为width x height
     */
    public static Bitmap getScaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 读取图片文件并缩放为width x height；文件无法解码时为 null
     */
    public static Bitmap getScaleBitmap(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Doubles the sample size while one more halving still leaves both sides at least the
        // target; for 4000x3000 into 800x600 it stops at 4, decoding about 1000x750 before the
        // final scale.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        return bitmap == null ? null : getScaleBitmap(bitmap, width, height);
    }
}

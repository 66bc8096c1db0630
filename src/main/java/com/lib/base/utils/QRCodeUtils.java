/*
 * Encodes text as a QR code with zxing, paints the module matrix into a 400x400 black-and-white
 * bitmap, and sets it on an ImageView.
 */
package com.lib.base.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（zxing）。
 */
public class QRCodeUtils {

    private static final int QR_SIZE = 400;

    /**
     * 把content生成二维码显示到imageView
     */
    public static void setQRImageToView(ImageView imageView, String content) {
        try {
            // On an encoding error the stack trace is printed and the view keeps its previous
            // image.
            imageView.setImageBitmap(createQRImage(content, QR_SIZE, QR_SIZE));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap createQRImage(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // UTF-8 so non-ASCII text such as Chinese is encoded as bytes a scanner can read back.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet border of one module instead of the wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill: pixel (x=3, y=2) lands at 2 * 400 + 3 = 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

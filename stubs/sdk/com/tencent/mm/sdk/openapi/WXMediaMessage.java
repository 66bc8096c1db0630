// Stand-in for the old WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.openapi, not served here).
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    /**
     * The thumbnail as PNG bytes, so the caller may recycle its bitmap after sending.
     */
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * A null bitmap leaves the message without a thumbnail.
     */
    public final void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}

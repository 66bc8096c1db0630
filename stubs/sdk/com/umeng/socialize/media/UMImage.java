// Stand-in for Umeng share's UMImage (com.umeng.socialize.media, not served here).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share: a drawable resource id or a picture URL.
 */
public class UMImage {

    public final Object source;

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }
}

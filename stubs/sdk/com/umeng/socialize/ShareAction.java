// Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served here). It plays the
// share service: share() records the share in shared, calls the listener's onStart, then, on the
// main thread, onCancel if the system property umeng.answer is "cancel", else onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    /**
     * Every share made, in order.
     */
    public static final List<ShareAction> shared = new ArrayList<>();

    public SHARE_MEDIA platform;
    public String text;
    public UMWeb media;
    private UMShareListener listener;

    /**
     * The stand-in needs nothing of the activity.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        shared.add(this);
        if (listener == null) {
            return;
        }
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        l.onStart(p);
        final boolean cancel = "cancel".equals(System.getProperty("umeng.answer", ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    l.onCancel(p);
                } else {
                    l.onResult(p);
                }
            }
        });
    }
}

// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served here). It keeps the
// share configuration the app set.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    public UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }
}

// Stand-in for the XG (Tencent Xinge) push SDK's XGPushConfig (not served here).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    /**
     * The device token given by the last registerPush, or "" while not registered.
     */
    public static String getToken(Context context) {
        return XGPushManager.prefs(context).getString(XGPushManager.KEY_TOKEN, "");
    }
}

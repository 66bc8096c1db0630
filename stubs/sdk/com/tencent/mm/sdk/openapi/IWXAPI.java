// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi, not served here).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /**
     * Hands WeChat's answer carried by the intent to the handler; false if the intent holds none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

// Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk.openapi, not served here).
package com.tencent.mm.sdk.openapi;

/**
 * WeChat's answer to a request.
 */
public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}

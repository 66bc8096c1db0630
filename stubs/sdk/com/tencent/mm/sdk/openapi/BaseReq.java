// Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk.openapi, not served here).
package com.tencent.mm.sdk.openapi;

/**
 * A request to WeChat; the transaction ties WeChat's answer to it.
 */
public abstract class BaseReq {

    public String transaction;
}

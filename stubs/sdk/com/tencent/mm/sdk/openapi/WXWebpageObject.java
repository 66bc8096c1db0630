// Stand-in for the old WeChat SDK's WXWebpageObject (com.tencent.mm.sdk.openapi, not served here).
package com.tencent.mm.sdk.openapi;

/**
 * A web page to share.
 */
public class WXWebpageObject {

    public String webpageUrl;
}

// Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.openapi, not served here).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    /**
     * Sends a message to a chat (WXSceneSession) or to moments (WXSceneTimeline).
     */
    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene = WXSceneSession;
    }
}

// Stand-in for the XG (Tencent Xinge) push SDK's XGPushClickedResult (not served here).
package com.tencent.android.tpush;

/**
 * A notification the user tapped, with the sender's custom content (JSON).
 */
public class XGPushClickedResult {

    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}

// Stand-in for the XG (Tencent Xinge) push SDK's XGIOperateCallback (not served here).
package com.tencent.android.tpush;

/**
 * Result of a push operation; for registerPush, data is the device token.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}

// Stand-in for the XG (Tencent Xinge) push SDK's obfuscated log class com.tencent.android.tpush.a.a
// (not served here): the one method that com/tencent/android/tpush/service/c/g.java calls.
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {

    /**
     * Logs a warning.
     */
    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }
}

/*
 * Keeps the API 16 postOnAnimation call inside one class annotated for Jelly Bean.
 */
package com.lib.ext.widget.scaleimage;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Description:要忽略SDK16以下版本警告，必须重新创建个类在类前加上
 * @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        // Runs the runnable on the next animation frame, and callers must be on API 16 or later.
        view.postOnAnimation(runnable);
    }
}

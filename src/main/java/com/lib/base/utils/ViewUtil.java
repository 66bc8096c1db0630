/*
 * Thin wrappers over findViewById for a root view or an activity's content; both return null when
 * the id is not found.
 */
package com.lib.base.utils;

import android.app.Activity;
import android.view.View;

public class ViewUtil {

    /**
     * 在rootView中按id查找子View
     */
    public static View getView(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * 在activity的内容中按id查找View
     */
    public static View getView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}

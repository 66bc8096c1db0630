/*
 * Swaps the fragment shown in a container of a support FragmentActivity.
 */
package com.lib.base.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentUtils {

    /**
     * 用fragment替换容器中现有的fragment
     */
    public static void replace(FragmentActivity activity, int containerId, Fragment fragment) {
        // commitAllowingStateLoss does not throw after the activity has saved its state, but such
        // a change can be lost if the activity is restored.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment)
                .commitAllowingStateLoss();
    }
}

/*
 * Reads this app's own package record from the package manager with flags 0, so no optional
 * sections such as activities or signatures are filled in.
 */
package com.lib.ab.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AbAppUtil {

    /**
     * 本应用的包信息；取不到时为 null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle this null result.
            return null;
        }
    }
}

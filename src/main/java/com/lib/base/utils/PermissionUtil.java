/*
 * Probes camera access by opening and at once releasing the camera, and opens this app's system
 * settings page.
 */
package com.lib.base.utils;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关。
 */
public class PermissionUtil {

    /**
     * 试着打开相机，能打开说明有相机权限且相机可用
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open() opens the first back-facing camera and is null when there is none; it
            // throws when the camera is busy or access is denied, which gives false.
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                // Releasing in finally frees the camera on the success path too.
                camera.release();
            }
        }
    }

    /**
     * 打开本应用的系统设置页，让用户去开启权限
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context start the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

package me.evvarix.mvplibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 类名称:MPermissionUtils<br>
 * 类描述:运行时权限申请<br>
 * If every permission is held already, the listener hears onPermissionGranted at once. Otherwise
 * the system asks the user, and the page must hand its onRequestPermissionsResult to
 * onRequestPermissionsResult here. One request is waited for at a time; a newer one replaces it.
 */
public class MPermissionUtils {

    public interface OnPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied();
    }

    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        if (hasPermissions(activity, permissions)) {
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        if (hasPermissions(fragment.getActivity(), permissions)) {
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Tells the waiting listener whether every permission was granted; other request codes are
     * not ours and are ignored.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        mOnPermissionListener = null;
        mRequestCode = -1;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    private static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Starts system screens and reads system services in one call each: dialer, SMS composer,
 * clipboard, home screen, network state, package installer and uninstaller. Methods given a
 * Context or Activity start from it. The rest use the application Context from Basic, so the ones
 * that start activities add FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
 * activity from a non-Activity context.
 */
package com.lib.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.lib.base.app.AppManager;

import java.io.File;

/**
 * 与系统交互：打电话、发短信、剪贴板、安装卸载、网络状态等。
 */
public class AppUtil extends Basic {

    /**
     * 打开拨号界面并填好号码
     */
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL only fills in the dialer and the user places the call, so no call permission
        // is needed; the number goes into the tel: URI exactly as given.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * 打开短信界面，填好收信人和内容
     */
    public static void sendSmsWithBody(Context context, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        // Messaging apps read the sms_body extra to prefill the message text.
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip is current; the label is null, so only the text is set.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 回到桌面，应用留在后台（主界面按返回键时）
     */
    public static void doHomeHandle(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 当前在最前面的Activity
     */
    public static Activity getActivity() {
        return AppManager.getAppManager().currentActivity();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, so that case and a
        // network that is not yet connected both give false.
        return info != null && info.isConnected();
    }

    /**
     * 打开系统的安装界面安装apk
     */
    public static void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }

    /**
     * 打开系统的卸载界面卸载该包
     */
    public static void uninstallApk(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }
}

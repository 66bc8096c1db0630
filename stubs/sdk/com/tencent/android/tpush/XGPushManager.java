// Stand-in for the XG (Tencent Xinge) push SDK's XGPushManager (not served here).
// It plays the push service on the device: registerPush hands out a token made from the device
// and the app (kept in the stand-in's preferences until unregisterPush), setTag records the tags,
// and clickNotification plays a push notification that the user taps, whose custom content the
// opened activity reads with onActivityStarted, as with the real SDK.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XGPushManager {

    static final String KEY_TOKEN = "token";
    private static final String EXTRA_CUSTOM = "xg_stand_in_custom_content";

    /**
     * Every tag set on this device, in order.
     */
    public static final List<String> tags = new ArrayList<>();

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("xg_push_stand_in", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context) {
        registerPush(context, null);
    }

    /**
     * Stores the token at once; the callback gets it on the main thread, as flag 0.
     */
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + "/" + androidId;
        final String token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token, 0);
                }
            });
        }
    }

    /**
     * The device gets no pushes any more and has no token.
     */
    public static void unregisterPush(Context context) {
        prefs(context).edit().remove(KEY_TOKEN).apply();
    }

    public static void setTag(Context context, String tag) {
        tags.add(tag);
    }

    /**
     * Plays a notification with this custom content arriving and being tapped: starts the given
     * activity of the app with it (unless no token is registered, as a device that unregistered
     * gets no pushes). Returns whether it was delivered.
     */
    public static boolean clickNotification(Context context, Class<? extends Activity> activity, String customContent) {
        if (XGPushConfig.getToken(context).isEmpty()) {
            return false;
        }
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_CUSTOM, customContent);
        context.startActivity(intent);
        return true;
    }

    /**
     * The tapped notification that opened this activity, or null. It is handed out once.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_CUSTOM)) {
            return null;
        }
        XGPushClickedResult result = new XGPushClickedResult(intent.getStringExtra(EXTRA_CUSTOM));
        intent.removeExtra(EXTRA_CUSTOM);
        return result;
    }
}

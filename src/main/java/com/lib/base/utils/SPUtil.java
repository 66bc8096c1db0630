/*
 * Reads and writes one SharedPreferences file chosen by a process-wide static name, so
 * setPreferenceName switches the file for every later call. Typed getters return a fixed default
 * when the key is absent. Objects go through Java serialization and Base64 and are stored with
 * saveString; getObjectFromShare reverses that path, so it only reads keys written by
 * saveObjectToShare.
 */
package com.lib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取，文件名由 setPreferenceName 指定。对象以Java序列化后Base64编码的字符串保存。
 */
public class SPUtil extends Basic {

    /**
     * Used until setPreferenceName is called; changing it does not move keys already written.
     */
    private static String preferenceName = "config";

    public static void setPreferenceName(String name) {
        preferenceName = name;
    }

    private static SharedPreferences getSP() {
        return getAppContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        getSP().edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时为 ""
     */
    public static String getString(String key) {
        return getSP().getString(key, "");
    }

    public static void saveboolean(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A stored false and a missing key read the same, as do a stored 0 and a missing key in
        // getInt.
        return getSP().getBoolean(key, false);
    }

    public static void saveInt(String key, int value) {
        getSP().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getSP().getInt(key, 0);
    }

    public static void remove(Context context, String key) {
        // Uses the given context instead of the app context, but the same file name.
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * 保存可序列化的对象；null 则删除
     */
    public static void saveObjectToShare(String key, Object object) {
        if (object == null) {
            getSP().edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The object and everything it references must be Serializable; otherwise the
            // exception is printed and nothing is saved.
            out.writeObject(object);
            out.close();
            // Base64 makes the bytes storable as a string preference.
            saveString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取saveObjectToShare保存的对象；没有或读取失败时为 null
     */
    public static Object getObjectFromShare(String key) {
        String value = getString(key);
        // A missing key reads as "" and ends here, as does a key saved as an empty string.
        if (value.length() == 0) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            try {
                // Fails, and so returns null, when the stored class can no longer be loaded or its
                // serialized form no longer matches.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

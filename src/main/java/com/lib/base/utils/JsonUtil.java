/*
 * One eager singleton wraps a single shared Gson for parsing JSON into objects of a given class.
 */
package com.lib.base.utils;

import com.google.gson.Gson;

/**
 * 全应用共用的Gson解析。
 */
public class JsonUtil {

    private static final JsonUtil instance = new JsonUtil();
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }
}

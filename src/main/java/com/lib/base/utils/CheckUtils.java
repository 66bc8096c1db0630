/*
 * Null-safe emptiness checks for strings, collections, maps, arrays and list indexes; every
 * overload returns false on null.
 */
package com.lib.base.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 判断数据是否可用（非空）。
 */
public class CheckUtils {

    /**
     * 非null且去掉首尾空白后不为空
     */
    public static boolean isAvailable(String text) {
        // Trims first, so a string of only spaces counts as unavailable.
        return text != null && text.trim().length() > 0;
    }

    public static boolean isAvailable(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isAvailable(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isAvailable(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * index是list中的有效下标
     */
    public static boolean isAvailable(List<?> list, int index) {
        // An empty list fails every index, because size is 0.
        return list != null && index >= 0 && index < list.size();
    }
}

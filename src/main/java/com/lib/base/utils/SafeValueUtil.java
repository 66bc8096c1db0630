/*
 * Converts possibly null or malformed server strings to a string, float or int, using "" or 0 in
 * place of failure.
 */
package com.lib.base.utils;

/**
 * 把服务器给的可能为空或格式不对的字符串安全地转换。
 */
public class SafeValueUtil {

    /**
     * null 转为 ""
     */
    public static String getString(String value) {
        return value == null ? "" : value;
    }

    /**
     * 无法转换时为 0
     */
    public static float toFloat(String value) {
        try {
            // Trims first, so " 3.5 " gives 3.5; null throws NullPointerException here and is
            // caught like a parse error.
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * 无法转换时为 0
     */
    public static int toInt(String value) {
        try {
            // parseInt rejects decimals and values beyond int range, so "3.5" and "99999999999"
            // both give 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

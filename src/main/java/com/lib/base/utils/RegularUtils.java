/*
 * Validates mobile numbers against a loose and a strict pattern, and scans text for emoji-like
 * characters.
 */
package com.lib.base.utils;

import java.util.regex.Pattern;

/**
 * 正则校验。
 */
public class RegularUtils {

    /** 简单手机号：1开头的11位数字 */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /** 精确手机号：国内运营商号段 */
    private static final String REGEX_MOBILE_EXACT = "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";

    public static boolean isMobileSimple(String text) {
        // Pattern.matches needs the whole string to match; null gives false instead of throwing.
        return text != null && Pattern.matches(REGEX_MOBILE_SIMPLE, text);
    }

    public static boolean isMobileExact(String text) {
        return text != null && Pattern.matches(REGEX_MOBILE_EXACT, text);
    }

    /**
     * 是否含有表情符号（增补平面字符或常见符号区的字符）
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any surrogate means a character beyond U+FFFF, so rare CJK ideographs also count;
            // 0x2600–0x27BF covers the Miscellaneous Symbols and Dingbats blocks, 0x200D is the
            // zero-width joiner and 0xFE0F the emoji variation selector.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0x200D || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }
}

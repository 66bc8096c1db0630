/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.lib.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 字符串（UTF-8）的MD5，32位小写十六进制
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255 and %02x pads it, so 0x0a becomes "0a"
                // and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}

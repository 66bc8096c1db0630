/*
 * Collects form fields in insertion order and turns them into a URL-encoded UTF-8 string in
 * toString. HttpHandler uses that string as the GET query or as the POST body.
 */
package com.lib.base.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单参数。按放入顺序编码为 application/x-www-form-urlencoded（UTF-8）；值为 null 的参数不发送。
 */
public class AjaxParams {

    private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        // Null keys and values are dropped silently; a repeated key overwrites the value but keeps
        // its first position.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /**
     * url 编码后的表单内容，如 "mobile=138&terminal=android"
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (result.length() > 0) {
                    result.append('&');
                }
                // URLEncoder turns spaces into "+" and escapes reserved characters; e.g. key "a b"
                // with value "x&y" gives "a+b=x%26y".
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch only satisfies the
            // checked exception.
            throw new IllegalStateException(e);
        }
        return result.toString();
    }
}

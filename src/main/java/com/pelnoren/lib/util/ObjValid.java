/*
 * Decides whether a value carries content. Null, blank or literal "null" text in any case, and
 * empty collections, maps or object arrays count as invalid; everything else counts as valid.
 */
package com.pelnoren.lib.util;

import java.util.Collection;
import java.util.Map;

/**
 * 判断对象是否有效（非空）。
 */
public class ObjValid {

    /**
     * null、空白或"null"字符串、空集合、空Map、空数组无效，其它对象有效
     */
    public static boolean isValid(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            // Trimming first means "  " and " NULL " are both invalid.
            String text = obj.toString().trim();
            return text.length() > 0 && !"null".equalsIgnoreCase(text);
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        // Primitive arrays such as int[] are not Object[], so they reach the final true even when
        // empty.
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length > 0;
        }
        return true;
    }
}

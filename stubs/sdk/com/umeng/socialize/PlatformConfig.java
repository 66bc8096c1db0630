// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served here). It records
// the app ids and keys per platform.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /**
     * Platform name ("weixin", "qzone") to {id, key}.
     */
    public static final Map<String, String[]> keys = new HashMap<>();

    public static void setWeixin(String id, String key) {
        keys.put("weixin", new String[]{id, key});
    }

    public static void setQQZone(String id, String key) {
        keys.put("qzone", new String[]{id, key});
    }
}

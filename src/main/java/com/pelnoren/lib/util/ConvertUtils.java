/*
 * Maps numeric probe types to English event-name prefixes, and driving-action codes to display
 * names, using two static maps that only init() fills. The four typed getters each pass a fixed
 * type from 2 to 5 to getProbeName. That method joins the type's prefix with the SHARE_ACTIONS
 * suffix at index code. init() must therefore run before any lookup, because until then both maps
 * are empty.
 */
package com.pelnoren.lib.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 代码与名称的转换：探针（埋点）类型与英文名、练车动作名。应用启动时调用 init()。
 */
public class ConvertUtils {

    /** 探针名的后缀，下标即名称代码：0点击分享，1分享给微信好友，2取消分享给好友，3分享到朋友圈，4取消分享到朋友圈 */
    private static final String[] SHARE_ACTIONS = {"_click", "_wechat_friend", "_wechat_friend_cancel",
            "_wechat_moments", "_wechat_moments_cancel"};

    /**
     * Plain HashMaps. They are written only by init() and read by the getters.
     */
    private static final Map<Integer, String> probeLogTypes = new HashMap<Integer, String>();
    private static final Map<String, String> actionNames = new HashMap<String, String>();

    public static void init() {
        probeLogTypes.put(2, "student_news_share");
        probeLogTypes.put(3, "student_share_coach");
        probeLogTypes.put(4, "student_share_five_star_coach");
        probeLogTypes.put(5, "student_share_app");
        actionNames.put("1", "停车");
        actionNames.put("2", "启动");
    }

    /**
     * 探针类型：2学车新闻分享，3分享教练，4分享五星好评教练，5分享学员APP
     */
    public static String getProbeLogType(int type) {
        return probeLogTypes.get(type);
    }

    public static String getStudentNewsProbeName(int code) {
        return getProbeName(2, code);
    }

    public static String getStudentShareCoachProbeName(int code) {
        return getProbeName(3, code);
    }

    public static String getStudentShareFiveStarCoachProbeName(int code) {
        return getProbeName(4, code);
    }

    public static String getStudentShareAppProbeName(int code) {
        return getProbeName(5, code);
    }

    /**
     * Example: type 3 with code 1 gives "student_share_coach" + "_wechat_friend". A code outside 0
     * to 4 throws ArrayIndexOutOfBoundsException. A type missing from the map gives null, and
     * string concatenation turns that into the text "null" before the suffix.
     */
    private static String getProbeName(int type, int code) {
        return getProbeLogType(type) + SHARE_ACTIONS[code];
    }

    /**
     * 练车动作代码的名称（"1"停车，"2"启动）；其它原样返回
     */
    public static String getActionName(String actName) {
        // Any code not in the map, null included, falls through and is returned unchanged.
        String name = actionNames.get(actName);
        return name != null ? name : actName;
    }
}

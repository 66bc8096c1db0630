/*
 * Checks and formats user-facing strings: phone and password validation, Chinese text detection,
 * and labels for weekdays, exam subjects, time of day and booked hour ranges. It leans on
 * RegularUtils, CheckUtils and SafeValueUtil for checks and parsing, shows password errors as
 * toasts, and appends the app's package and version to a WebView user agent.
 */
package com.lib.base.utils;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.lib.ab.util.AbAppUtil;

import java.util.regex.Pattern;

/**
 * 字符串的校验与转换。
 */
public class StrUtil extends Basic {

    /**
     * Index 0 and 7 are both Sunday, so both 0–6 (Sunday first) and 1–7 (Monday first) numbering
     * work.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Index 0 is empty so subject numbers map straight to slots 1–4.
     */
    private static final String[] SUBJECTS = {"", "科目一", "科目二", "科目三", "科目四"};

    /**
     * 11位、1开头的手机号
     */
    public static boolean isMobile(String text) {
        return RegularUtils.isMobileSimple(text);
    }

    public static boolean isContainChinese(String text) {
        // Matches any character in U+4E00–U+9FA5; the pattern is compiled on each call.
        return text != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(text).find();
    }

    /**
     * 校验密码：非空、长度在[min, max]之间、不含中文和空白；不通过时提示原因
     */
    public static boolean checkPassword(String password, int min, int max) {
        String error = null;
        // Checks run in order and only the first failure is reported: with min 6, "ab" shows the
        // at-least-6 message. Length counts the untrimmed string.
        if (!CheckUtils.isAvailable(password)) {
            error = "请输入密码";
        } else if (password.length() < min) {
            error = "密码至少" + min + "位";
        } else if (password.length() > max) {
            error = "密码最多" + max + "位";
        } else if (isContainChinese(password) || Pattern.compile("\\s").matcher(password).find()) {
            error = "密码不能包含中文或空格";
        }
        if (error != null) {
            ToastUtil.showShort(error);
            return false;
        }
        return true;
    }

    /**
     * 星期几的文字，1～7为周一～周日（0也为周日）
     */
    public static String getWeekDayStr(int week) {
        // Outside 0–7 gives "".
        return week >= 0 && week < WEEK_DAYS.length ? WEEK_DAYS[week] : "";
    }

    /**
     * 科目的文字，如"2"为"科目二"
     */
    public static String getStringSubject(String subject) {
        int index = SafeValueUtil.toInt(subject);
        // "2" parses to 2 and gives the second subject; "0", "5" or text that does not parse gives
        // "".
        return index > 0 && index < SUBJECTS.length ? SUBJECTS[index] : "";
    }

    /**
     * 某个钟点所在的时段：0～11点上午，12～17点下午，其余晚上
     */
    public static String getTimeType(int hour) {
        // Negative hours and 24 or more fall through to evening.
        if (hour >= 0 && hour < 12) {
            return "上午";
        } else if (hour >= 12 && hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    /**
     * 预约的钟点串转为时间段，如"8,9,10"为"8:00 - 11:00"
     */
    public static String getTimePoint(String bookTimePoint) {
        if (!CheckUtils.isAvailable(bookTimePoint)) {
            return "";
        }
        String[] hours = bookTimePoint.split(",");
        // Only the first and last entries are used, so the list is taken as ascending and
        // contiguous; entries that do not parse count as 0.
        int start = SafeValueUtil.toInt(hours[0]);
        int end = SafeValueUtil.toInt(hours[hours.length - 1]);
        // The end is the hour after the last booked one: "8,9,10" gives 8:00 - 11:00, and "23"
        // wraps to 23:00 - 0:00.
        return start + ":00 - " + ((end + 1) % 24) + ":00";
    }

    /**
     * 在WebView的UserAgent后加上应用的包名和版本，网页据此识别应用内打开
     */
    public static void resetWebViewUA(WebView webView) {
        PackageInfo info = AbAppUtil.getPackageInfo(getAppContext());
        String ua = webView.getSettings().getUserAgentString();
        // Without package info the user agent is left unchanged.
        if (info != null) {
            webView.getSettings().setUserAgentString(ua + " " + info.packageName + "/" + info.versionName);
        }
    }
}

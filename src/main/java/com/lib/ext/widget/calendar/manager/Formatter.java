package com.lib.ext.widget.calendar.manager;

import android.support.annotation.NonNull;

import org.joda.time.LocalDate;

/**
 * 日历头部标题文本格式化处理
 */
public interface Formatter {
    /**
     * @param format 日历类型
     * @param start  开始日期
     * @param end    结束日期
     * @return 自定义头部展示格式
     */
    String getHeaderText(int format, @NonNull LocalDate start, @NonNull LocalDate end);

    /**
     * @param day 日期,按照给定的格式返回日期
     * @return 自定义单日格式
     */
    String getDayName(@NonNull LocalDate day);
}

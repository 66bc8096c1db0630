package com.lib.ext.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.R;
import com.lib.ext.widget.calendar.manager.CalendarManager;
import com.lib.ext.widget.calendar.manager.Formatter;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * Month calendar: a title between previous/next arrows, the week day names (weeks) and the day
 * grid (days), Monday first. The arrows and the days keep within the range of the
 * CalendarManager given to init; tapping a day selects it and tells the OnDateSelect listener.
 */
public class CollapseCalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * Told when the user taps a day.
     */
    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED_BG = Color.parseColor("#3FA3F0");

    /**
     * Title type 0: the month, e.g. 2017年5月; other types: the day, e.g. 2017年5月8日.
     */
    private static final Formatter FORMATTER = new Formatter() {
        @Override
        public String getHeaderText(int format, LocalDate start, LocalDate end) {
            String month = start.getYear() + "年" + start.getMonthOfYear() + "月";
            return format == 0 ? month : month + start.getDayOfMonth() + "日";
        }

        @Override
        public String getDayName(LocalDate day) {
            return String.valueOf("一二三四五六日".charAt(day.getDayOfWeek() - 1));
        }
    };

    private final TextView title;
    private final ImageButton prev;
    private final ImageButton next;
    private final LinearLayout days;
    private CalendarManager manager;
    private OnDateSelect listener;
    private int titleType;

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widgets_calendar, this, true);
        title = (TextView) findViewById(R.id.calendar_title);
        prev = (ImageButton) findViewById(R.id.prev);
        next = (ImageButton) findViewById(R.id.next);
        days = (LinearLayout) findViewById(R.id.days);
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        LinearLayout weeks = (LinearLayout) findViewById(R.id.weeks);
        LocalDate monday = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY);
        for (int i = 0; i < 7; i++) {
            TextView name = cell(weeks);
            name.setText(FORMATTER.getDayName(monday.plusDays(i)));
        }
    }

    public void setListener(OnDateSelect listener) {
        this.listener = listener;
    }

    /**
     * Takes the manager that holds the selection and range, and shows its month.
     */
    public void init(CalendarManager manager) {
        this.manager = manager;
        update();
    }

    /**
     * Shows date in the title as the month (type 0) or the day (other types); update() keeps
     * this type for the selected day.
     */
    public void setTitle(int type, LocalDate date) {
        titleType = type;
        title.setText(FORMATTER.getHeaderText(type, date, date));
    }

    /**
     * Selects date (kept within the range); call update() to show it.
     */
    public void setSelectedDate(LocalDate date) {
        manager.selectDay(date);
    }

    /**
     * Redraws title, arrows and day grid for the selected day's month.
     */
    public void update() {
        LocalDate selected = manager.getSelectedDay();
        setTitle(titleType, selected);
        prev.setEnabled(manager.hasPrev());
        prev.setImageResource(manager.hasPrev() ? R.drawable.ic_left_arrow : R.drawable.ic_left_arrow_gray);
        next.setEnabled(manager.hasNext());
        next.setImageResource(manager.hasNext() ? R.drawable.ic_right_arrow : R.drawable.ic_right_arrow_gray);

        days.removeAllViews();
        LocalDate month = manager.getActiveMonth();
        LocalDate day = month.withDayOfWeek(DateTimeConstants.MONDAY);
        while (!day.isAfter(month.dayOfMonth().withMaximumValue())) {
            LinearLayout week = new LinearLayout(getContext());
            days.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                TextView cell = cell(week);
                if (day.getMonthOfYear() != month.getMonthOfYear()) {
                    continue;
                }
                cell.setText(String.valueOf(day.getDayOfMonth()));
                if (day.equals(selected)) {
                    cell.setTextColor(Color.WHITE);
                    cell.setBackgroundColor(COLOR_SELECTED_BG);
                } else if (!manager.isSelectable(day)) {
                    cell.setTextColor(COLOR_OFF);
                }
                if (manager.isSelectable(day)) {
                    final LocalDate date = day;
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manager.selectDay(date);
                            update();
                            if (listener != null) {
                                listener.onDateSelected(date);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == prev) {
            manager.prev();
        } else {
            manager.next();
        }
        update();
    }

    /**
     * Adds an empty centred cell of a seventh of the row's width.
     */
    private TextView cell(LinearLayout row) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(COLOR_DAY);
        row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return cell;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

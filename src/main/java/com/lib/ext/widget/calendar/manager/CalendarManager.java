package com.lib.ext.widget.calendar.manager;

import org.joda.time.LocalDate;

/**
 * State of a CollapseCalendarView: the selected day, kept between a first and a last day. The
 * month shown is the month of the selected day.
 */
public class CalendarManager {

    /**
     * What the calendar shows: a whole month.
     */
    public enum State {
        MONTH
    }

    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selected;

    /**
     * @param selected first selected day
     * @param state    what the calendar shows
     * @param minDate  first day that can be selected
     * @param maxDate  last day that can be selected
     */
    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        selectDay(selected);
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    /**
     * Selects day, moved into the allowed range when it lies outside.
     */
    public void selectDay(LocalDate day) {
        if (day.isBefore(minDate)) {
            day = minDate;
        } else if (day.isAfter(maxDate)) {
            day = maxDate;
        }
        selected = day;
    }

    public boolean isSelectable(LocalDate day) {
        return !day.isBefore(minDate) && !day.isAfter(maxDate);
    }

    /**
     * First day of the month shown.
     */
    public LocalDate getActiveMonth() {
        return selected.withDayOfMonth(1);
    }

    /**
     * Whether the month before the shown one has a day that can be selected.
     */
    public boolean hasPrev() {
        return getActiveMonth().isAfter(minDate);
    }

    public boolean hasNext() {
        return !getActiveMonth().plusMonths(1).isAfter(maxDate);
    }

    /**
     * Goes one month back, keeping the day of month where the month has it.
     */
    public void prev() {
        if (hasPrev()) {
            selectDay(selected.minusMonths(1));
        }
    }

    public void next() {
        if (hasNext()) {
            selectDay(selected.plusMonths(1));
        }
    }
}

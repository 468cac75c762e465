package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the calendar library's row of weekday names. The calendar calls d when the first
 * day of the week is set and c when a day is chosen; a gives that day's column.
 */
public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        // No day names are added, so the bar is blank; the library's WeekBar shows seven.
        setOrientation(HORIZONTAL);
    }

    public void c(Calendar calendar, int weekStart, boolean isMultiSelect) {
    }

    public void d(int weekStart) {
    }

    /** weekStart 1 = Sunday first, 2 = Monday first, 7 = Saturday first. */
    protected int a(Calendar calendar, int weekStart) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.set(calendar.m(), calendar.g() - 1, calendar.e());
        int sundayBased = date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int shift = weekStart == 1 ? 0 : weekStart == 2 ? 1 : 6;
        return (sundayBased - shift + 7) % 7;
    }
}

/*
 * Shows a row of weekday labels. The constructor inflates custom_week_bar into this view, d labels
 * each child from a seven-entry array rotated by weekStart, and c moves the selected state from
 * the previous child to the one at a(calendar, curWeekNumber). Children are cast to TextView, and
 * with weekStart 1 or 2 the array allows at most seven of them.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.brilanex.ioee.sms.notificationcenter.R;

public class FourWeekBar extends WeekBar {

    /**
     * Starts at 0, so the first call to c deselects child 0 before selecting the new child.
     */
    public int selectedIndex;

    public FourWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(0xff333333);

    }

    @Override
    public void c(Calendar calendar, int curWeekNumber, boolean isMultiSelect) {
        getChildAt(selectedIndex).setSelected(false);
        int i = a(calendar, curWeekNumber);
        getChildAt(i).setSelected(true);
        selectedIndex = i;
    }

    @Override
    public void d(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekDayName(i, weekStart));
        }
    }

    // weekStart 1: week begins on Sunday, 2: on Monday, otherwise on Saturday
    private String getWeekDayName(int index, int weekStart) {
        String[] weekDay = {"日", "一", "二", "三", "四", "五", "六"};
        if (weekStart == 1) {
            return weekDay[index];
        } else if(weekStart == 2){
            // With weekStart 2, index 0 reads weekDay[1], and index 6 wraps to weekDay[0].
            if (index == 6) {
                return weekDay[0];
            } else {
                return weekDay[index + 1];
            }
        }else {
            if (index == 0) {
                return weekDay[6];
            } else {
                return weekDay[index - 1];
            }
        }
    }

}

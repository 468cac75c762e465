package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Stand-in for the calendar library's layout around a CalendarView and the content below it: a
 * drag upwards folds the month to the chosen week, a drag downwards unfolds it.
 */
public class CalendarLayout extends LinearLayout {
    private float downY;
    private boolean folded;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            float slop = 48 * getResources().getDisplayMetrics().density;
            // Here the fold is an instant view swap past 48dp; the library's layout animates it.
            if ((dy < -slop && !folded) || (dy > slop && folded)) {
                folded = dy < 0;
                for (int index = 0; index < getChildCount(); index++) {
                    if (getChildAt(index) instanceof CalendarView) {
                        ((CalendarView) getChildAt(index)).fold(folded);
                    }
                }
            }
        }
        return false;
    }
}

package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.List;

/**
 * Stand-in for the calendar library's one-week row (shown when the calendar is folded), drawn
 * through the hooks a subclass overrides: p() before drawing, v = selected background, u = mark,
 * w = day text. Fields and paints as in MonthView.
 */
public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    public void p() {
    }

    public abstract boolean v(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    public abstract void u(Canvas canvas, Calendar calendar, int x);

    public abstract void w(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), CalendarView.rowHeight(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Calendar> days = calendarView.weekDays();
        q = getWidth() / 7;
        p = getHeight();
        r = CalendarView.baseline(p);
        p();
        for (int index = 0; index < days.size(); index++) {
            CalendarView.draw(null, this, canvas, days.get(index), index * q, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return calendarView.onGridTouch(event, calendarView.weekDays(), q, p);
    }
}

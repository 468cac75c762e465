package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.List;

/**
 * Stand-in for the calendar library's month grid: six weeks of seven days, drawn through the
 * hooks a subclass overrides. Fields q/p = cell width/height, r = text baseline; paints i (marks),
 * l (other), b_3 and c (text). Hooks: q() before drawing, v = selected background (returns whether
 * the mark still draws), u = mark, w = day text.
 */
public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    public void q() {
    }

    public abstract boolean v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    public abstract void u(Canvas canvas, Calendar calendar, int x, int y);

    public abstract void w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, CalendarView.rowHeight(getContext()) * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Calendar> days = calendarView.monthDays();
        q = getWidth() / 7;
        p = getHeight() / 6;
        r = CalendarView.baseline(p);
        q();
        for (int index = 0; index < days.size(); index++) {
            CalendarView.draw(this, null, canvas, days.get(index), (index % 7) * q, (index / 7) * p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return calendarView.onGridTouch(event, calendarView.monthDays(), q, p);
    }
}

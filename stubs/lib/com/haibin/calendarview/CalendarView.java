package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the calendar library's calendar (com.haibin.calendarview is not served by any
 * registry), with only the members the app calls, under the names it calls them. It shows the
 * week bar, a month grid and, when folded by CalendarLayout, the week row; the subclasses come from
 * the layout's month_view, week_view and week_bar_view attributes. A swipe sideways changes the
 * month (listener m.a(year, month)); a tap chooses a day (listener j_2.b(day, true)); m() goes back
 * to today; setSchemeDate marks days by their yyyyMMdd key.
 */
public class CalendarView extends LinearLayout {
    /** Month shown: a(year, month 1-based). */
    public interface m {
        void a(int year, int month);
    }

    /** Day chosen: b(day, isClick); a(day) for a day outside the range (not used here). */
    public interface j_2 {
        void a(Calendar calendar);

        void b(Calendar calendar, boolean isClick);
    }

    /**
     * Week start is fixed to Sunday; the library takes it from the week_start_with attribute.
     */
    private static final int WEEK_START = 1;
    private final WeekBar weekBar;
    private final MonthView monthView;
    private final WeekView weekView;
    private final GestureDetector gestures;
    private Map<String, Calendar> schemes = new HashMap<>();
    private m monthListener;
    private j_2 selectListener;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The background is fixed and, apart from the three view classes, no layout attribute such
        // as height or colours is read; the library's calendar reads these from XML.
        setBackgroundColor(0xff333333);
        weekBar = create(attrs, "week_bar_view", WeekBar.class);
        monthView = create(attrs, "month_view", MonthView.class);
        weekView = create(attrs, "week_view", WeekView.class);
        monthView.calendarView = this;
        weekView.calendarView = this;
        weekView.setVisibility(GONE);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight(context) * 2 / 3));
        addView(monthView);
        addView(weekView);
        weekBar.d(WEEK_START);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // Months change at once here, with no paging animation as the library's calendar
                // has.
                showMonth(shownYear, shownMonth + (e2.getX() < e1.getX() ? 1 : -1), true);
                return true;
            }
        });
        m();
    }

    private <T extends View> T create(AttributeSet attrs, String name, Class<T> type) {
        try {
            // A missing or wrong attribute throws here; the library falls back to its default
            // month, week and week-bar views.
            String className = attrs.getAttributeValue(null, name);
            return type.cast(Class.forName(className).getConstructor(Context.class).newInstance(getContext()));
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("calendar attribute " + name + " must name a " + type.getSimpleName(), e);
        }
    }

    /** Back to today: its month shown and the day chosen. */
    public void m() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = day(now);
        showMonth(selected.m(), selected.g(), false);
    }

    public void setOnMonthChangeListener(m listener) {
        monthListener = listener;
    }

    public void setOnCalendarSelectListener(j_2 listener) {
        selectListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        invalidateAll();
    }

    /** Folds the month to the chosen day's week, or unfolds it. */
    void fold(boolean week) {
        monthView.setVisibility(week ? GONE : VISIBLE);
        weekView.setVisibility(week ? VISIBLE : GONE);
    }

    private void showMonth(int year, int month, boolean notify) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        shownYear = first.get(java.util.Calendar.YEAR);
        shownMonth = first.get(java.util.Calendar.MONTH) + 1;
        invalidateAll();
        if (notify && monthListener != null) {
            monthListener.a(shownYear, shownMonth);
        }
    }

    private void invalidateAll() {
        monthView.invalidate();
        weekView.invalidate();
    }

    List<Calendar> monthDays() {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(shownYear, shownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -weekBar.a(day(cursor), WEEK_START));
        return days(cursor, 42);
    }

    List<Calendar> weekDays() {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(selected.m(), selected.g() - 1, selected.e());
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -weekBar.a(selected, WEEK_START));
        return days(cursor, 7);
    }

    private List<Calendar> days(java.util.Calendar cursor, int count) {
        Calendar today = day(java.util.Calendar.getInstance());
        List<Calendar> days = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            Calendar day = day(cursor);
            Calendar marked = schemes.get(day.toString());
            if (marked != null && marked.j() != null) {
                for (Calendar.Scheme scheme : marked.j()) {
                    day.a(scheme);
                }
            }
            day.currentDay = day.sameDay(today);
            day.currentMonth = day.m() == shownYear && day.g() == shownMonth;
            int weekDay = cursor.get(java.util.Calendar.DAY_OF_WEEK);
            day.weekend = weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY;
            days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Calendar day(java.util.Calendar date) {
        Calendar day = new Calendar();
        day.K(date.get(java.util.Calendar.YEAR));
        day.C(date.get(java.util.Calendar.MONTH) + 1);
        day.w(date.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /** A cell as the library draws it: selected background, mark, then the day's text. */
    static void draw(MonthView month, WeekView week, Canvas canvas, Calendar day, int x, int y) {
        CalendarView owner = month != null ? month.calendarView : week.calendarView;
        boolean isSelected = day.sameDay(owner.selected);
        boolean hasScheme = day.j() != null && !day.j().isEmpty();
        boolean drawScheme = !isSelected;
        if (isSelected) {
            drawScheme = month != null ? month.v(canvas, day, x, y, hasScheme) : week.v(canvas, day, x, hasScheme);
        }
        if (hasScheme && drawScheme) {
            if (month != null) {
                month.u(canvas, day, x, y);
            } else {
                week.u(canvas, day, x);
            }
        }
        if (month != null) {
            month.w(canvas, day, x, y, hasScheme, isSelected);
        } else {
            week.w(canvas, day, x, hasScheme, isSelected);
        }
    }

    boolean onGridTouch(MotionEvent event, List<Calendar> days, int cellWidth, int cellHeight) {
        boolean fling = gestures.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && cellWidth > 0 && cellHeight > 0) {
            int index = Math.min(6, (int) event.getX() / cellWidth) + 7 * ((int) event.getY() / cellHeight);
            if (!fling && index >= 0 && index < days.size()) {
                choose(days.get(index));
            }
        }
        return true;
    }

    private void choose(Calendar day) {
        selected = day;
        weekBar.c(day, WEEK_START, false);
        if (day.m() != shownYear || day.g() != shownMonth) {
            showMonth(day.m(), day.g(), true);
        } else {
            invalidateAll();
        }
        if (selectListener != null) {
            selectListener.b(day, true);
        }
    }

    static int rowHeight(Context context) {
        return (int) (52 * context.getResources().getDisplayMetrics().density);
    }

    static int baseline(int cellHeight) {
        return cellHeight / 2 + cellHeight / 10;
    }
}

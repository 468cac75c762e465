package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar library's day (com.haibin.calendarview is not served by any registry),
 * with only the members the app calls, under the names it calls them: K/C/w set year, month
 * (1-based) and day; m/g/e read them; E sets the mark colour, D the mark text, a adds a mark
 * (Scheme); j lists the marks; p = today, q = in the month shown, s = a weekend day.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes;
    boolean currentDay;
    boolean currentMonth;
    boolean weekend;

    /** A mark on a day: any object (a, b) and two texts (c, d). */
    public static class Scheme implements Serializable {
        private Object obj;
        private String scheme;
        private String other;

        public Object a() {
            return obj;
        }

        public void b(Object obj) {
            this.obj = obj;
        }

        public void c(String scheme) {
            this.scheme = scheme;
        }

        public void d(String other) {
            this.other = other;
        }
    }

    public void K(int year) {
        this.year = year;
    }

    public void C(int month) {
        this.month = month;
    }

    public void w(int day) {
        this.day = day;
    }

    public void E(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void D(String scheme) {
        this.scheme = scheme;
    }

    public void a(Scheme item) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(item);
    }

    public int m() {
        return year;
    }

    public int g() {
        return month;
    }

    public int e() {
        return day;
    }

    public List<Scheme> j() {
        return schemes;
    }

    public boolean p() {
        return currentDay;
    }

    public boolean q() {
        return currentMonth;
    }

    public boolean s() {
        return weekend;
    }

    /**
     * equals is not overridden, so two objects for the same day differ; the library's Calendar
     * compares year, month and day, which sameDay does here.
     */
    boolean sameDay(Calendar other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    /** yyyyMMdd: the key under which setSchemeDate finds a day's marks. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}

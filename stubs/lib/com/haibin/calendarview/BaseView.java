package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * What the month grid and the week row share: q/p = cell width/height, r = text baseline, and the
 * paints i (marks), l (other), b_3 and c (text) that the app's subclasses style.
 */
abstract class BaseView extends View {
    protected int q;
    protected int p;
    protected int r;
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint l = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint b_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    CalendarView calendarView;

    BaseView(Context context) {
        super(context);
    }
}

/*
 * Draws the day cells of a one-week strip with the same colours and markers as ColorfulMonthView,
 * overriding the library WeekView hooks, whose drawing methods get an x position but no y. The
 * constructor builds density-scaled Paint objects once. w then uses them to draw a ring, a red
 * selection disc, the day number and up to two status dots read from the first scheme entry's
 * tags. All vertical positions come from r alone, and v and u draw nothing.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.ArrayList;

public class ColorfulWeekView extends WeekView {

    public Paint basePaint = new Paint();

    public Paint selectedTextPaint = new Paint();

    public Paint holidayTextPaint = new Paint();

    public Paint todayTextPaint = new Paint();

    public Paint selectedBgPaint = new Paint();

    public Paint blackTextPaint = new Paint();

    public Paint otherMonthTextPaint = new Paint();

    public Paint ringPaint = new Paint();

    public Paint strokeRedPaint = new Paint();

    public Paint planDotPaint = new Paint();

    public Paint lockDotPaint = new Paint();
    public Paint hintPaint = new Paint();

    /**
     * Pixels (8dp) between the day text baseline r and the dot centres.
     */
    public int dotTop = 0;

    /**
     * Pixels (5dp) by which the ring and selection disc are centred above the baseline.
     */
    public int ringOffset = 0;

    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only while constructing, so a later change reaches new instances only.
     */
    public static int textSize = 14;
    public ColorfulWeekView(Context context) {
        super(context);

        basePaint.setAntiAlias(true);
        basePaint.setStyle(Paint.Style.FILL);
        basePaint.setTextAlign(Paint.Align.CENTER);
        basePaint.setColor(0xff333333);
        basePaint.setFakeBoldText(false);


        dpToPx(getContext(), 2);
        dpToPx(getContext(), 2);
        dotTop = dpToPx(getContext(), 8);
        ringOffset = dpToPx(getContext(), 5);
        dpToPx(getContext(), 2);
        dpToPx(getContext(), 8);

        l.setColor(0xe06836);
        b_3.setFakeBoldText(false);
        c.setFakeBoldText(false);


        this.selectedTextPaint.setAntiAlias(true);
        this.selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        this.selectedTextPaint.setColor(0xffffffff);
        this.selectedTextPaint.setFakeBoldText(false);
        // For example, at density 3.0, 14dp gives (int)(42 + 0.5) = 42 pixels.
        this.selectedTextPaint.setTextSize(dpToPx(context, textSize));

        holidayTextPaint.setAntiAlias(true);
        holidayTextPaint.setTextAlign(Paint.Align.CENTER);
        holidayTextPaint.setColor(0xffe06836);
        holidayTextPaint.setFakeBoldText(false);
        holidayTextPaint.setTextSize(dpToPx(context, textSize));

        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);
        todayTextPaint.setColor(0xfffff4f0);
        todayTextPaint.setFakeBoldText(false);
        todayTextPaint.setTextSize(dpToPx(context, textSize));

        selectedBgPaint.setAntiAlias(true);
        selectedBgPaint.setTextAlign(Paint.Align.CENTER);
        selectedBgPaint.setColor(0xff366eff);
        selectedBgPaint.setStyle(Paint.Style.FILL);
        selectedBgPaint.setFakeBoldText(false);
        selectedBgPaint.setTextSize(dpToPx(context, textSize));

        blackTextPaint.setAntiAlias(true);
        blackTextPaint.setTextAlign(Paint.Align.CENTER);
        blackTextPaint.setColor(0xff000000);
        blackTextPaint.setFakeBoldText(false);
        blackTextPaint.setTextSize(dpToPx(context, textSize));

        otherMonthTextPaint.setAntiAlias(true);
        otherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        otherMonthTextPaint.setColor(0xff666666);
        otherMonthTextPaint.setFakeBoldText(false);
        otherMonthTextPaint.setTextSize(dpToPx(context, textSize));

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setTextAlign(Paint.Align.CENTER);
        ringPaint.setColor(0xff666666);
        ringPaint.setFakeBoldText(false);
        ringPaint.setTextSize(dpToPx(context, textSize));
        // This stroke is 2dp wide here against 1dp in the month view, so at density 2.0 the week
        // ring is 4 pixels thick.
        ringPaint.setStrokeWidth(dpToPx(getContext(), 2));


        strokeRedPaint.setAntiAlias(true);
        // Solid fill plus stroke; drawn after the ring with a radius of 16dp against 15dp, this
        // disc hides the ring on a selected cell.
        strokeRedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokeRedPaint.setTextAlign(Paint.Align.CENTER);
        strokeRedPaint.setColor(0xffdc0000);
        strokeRedPaint.setFakeBoldText(false);
        strokeRedPaint.setTextSize(dpToPx(context,textSize));

        planDotPaint.setAntiAlias(true);
        planDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        planDotPaint.setTextAlign(Paint.Align.CENTER);
        // Green; w uses it for DONE or CONFIRM.
        planDotPaint.setColor(0xff20a76a);
        planDotPaint.setFakeBoldText(false);
        planDotPaint.setTextSize(dpToPx(context,textSize));

        lockDotPaint.setAntiAlias(true);
        lockDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lockDotPaint.setTextAlign(Paint.Align.CENTER);
        // Yellow; w uses it for PLAN, LOCK or MISS.
        lockDotPaint.setColor(0xffffe590);
        lockDotPaint.setFakeBoldText(false);
        lockDotPaint.setTextSize(dpToPx(context,textSize));

        hintPaint.setStyle(Paint.Style.FILL);
        hintPaint.setAntiAlias(true);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setColor(0xfff45b54);
        hintPaint.setTextSize(dpToPx(context, textSize));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(context, 0.5f));
        borderPaint.setColor(0xff366eff);
    }
    /**
     * Rounds density-scaled dp to the nearest pixel for non-negative input by adding 0.5 before
     * the int cast: 0.5dp at density 2.0 gives (int)(1.5) = 1.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public void p() {
        int ringRadius = Math.min(q, p) / 5;
    }

    /**
     * Always returns true without drawing.
     */
    @Override
    public boolean v(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return true;

    }

    @Override
    public void w(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        // Horizontal centre shared by everything drawn in this cell.
        int cx = x + q / 2;


        //绘制圈
        if(calendar.p()){
            // With no y parameter, 0 takes the place of the y that the month view adds, so the
            // ring is centred ringOffset above r.
            canvas.drawCircle(cx,r + 0-ringOffset,dpToPx(getContext(), 15),ringPaint);
        }

        if (isSelected) {
            //绘制红圈
            canvas.drawCircle(cx,r + 0-ringOffset,dpToPx(getContext(), 16), strokeRedPaint);
        }
        //绘制天数
        if(calendar.q()){
            // The day text comes from calendar.e() and is skipped when q() is false. With s() true
            // it is white when selected and grey otherwise; with s() false it is always white.
            if(calendar.s()) {
                canvas.drawText(String.valueOf(calendar.e()), cx, r + 0, isSelected ? this.selectedTextPaint : otherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.e()), cx, r + 0,  this.selectedTextPaint);
            }
        }

        //绘制点
        if(!isSelected && calendar.j()!=null &&calendar.j().size()>0 && calendar.j().get(0) != null &&calendar.j().get(0).a() instanceof ArrayList) {
            // Reached only for unselected cells whose first scheme entry holds an ArrayList in
            // a(); each tag test is an exact string match.
            boolean hasPlan = ((ArrayList) calendar.j().get(0).a()).contains("PLAN");
            boolean hasLock = ((ArrayList) calendar.j().get(0).a()).contains("LOCK");
            // LOCK and MISS are both shown as PLAN, as in the month view.
            if (hasLock) hasPlan = true;
            boolean hasMiss = ((ArrayList) calendar.j().get(0).a()).contains("MISS");
            if (hasMiss) hasPlan = true;

            boolean hasDone = ((ArrayList) calendar.j().get(0).a()).contains("DONE");
            boolean hasConfirm = ((ArrayList) calendar.j().get(0).a()).contains("CONFIRM");
            // CONFIRM is folded into DONE, so the branches below see only two states.
            if (hasConfirm) hasDone = true;

            int topMargin = dpToPx(getContext(), 4);
            int dotVisitOffset = dpToPx(getContext(), 2);
            int dotRadius = dpToPx(getContext(), 2);
            // At density 2.0 the offset and the radius are both 4, so the green dot spans cx - 8
            // to cx and the yellow one spans cx to cx + 8, meeting at cx.
            if(hasDone && hasPlan){
                canvas.drawCircle(cx - dotVisitOffset, r + 0 + dotTop, dotRadius, planDotPaint);
                canvas.drawCircle(cx + dotVisitOffset, r + 0 + dotTop, dotRadius, lockDotPaint);

            }else if(hasDone ){
                // One centred dot: green for DONE or CONFIRM alone, yellow for PLAN, LOCK or MISS
                // alone.
                canvas.drawCircle(cx, r + 0 + dotTop, dotRadius, planDotPaint);
            }else if(hasPlan){
                canvas.drawCircle(cx, r + 0 + dotTop, dotRadius, lockDotPaint);
            }
        }
    }

    /**
     * Draws nothing for this hook.
     */
    @Override
    public void u(Canvas canvas, Calendar calendar, int x) {

    }

}

/*
 * Draws day cells for a month grid by overriding hooks of the com.haibin.calendarview MonthView.
 * The constructor fixes colours and converts text sizes and stroke widths from dp to pixels, so
 * every Paint depends on the screen density at construction time. For each cell, w draws an
 * optional ring, a red disc when selected, the day number, and up to two status dots taken from
 * tag strings in the first scheme entry. v and u draw nothing.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.ArrayList;

public class ColorfulMonthView extends MonthView {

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
     * Pixels (8dp) from the day text baseline down to the centre of the status dots.
     */
    public int dotTop = 0;

    /**
     * Pixels (5dp) by which the ring and selection disc are raised above the baseline, so they
     * centre on the digits, which sit above it.
     */
    public int ringOffset = 0;

    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Read only in the constructor, so changing this shared value affects views created
     * afterwards, not existing ones.
     */
    public static int textSize = 14;

    public ColorfulMonthView(Context context) {
        super(context);

        //基础背景色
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

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);//从中心开始画字
        selectedTextPaint.setColor(0xffffffff);
        selectedTextPaint.setFakeBoldText(false);
        // At density 2.0, 14dp becomes (int)(14 * 2 + 0.5) = 28 pixels.
        selectedTextPaint.setTextSize(dpToPx(context,textSize));

        holidayTextPaint.setAntiAlias(true);
        holidayTextPaint.setTextAlign(Paint.Align.CENTER);
        holidayTextPaint.setColor(0xffe06836);
        holidayTextPaint.setFakeBoldText(false);
        holidayTextPaint.setTextSize(dpToPx(context,textSize));

        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);
        todayTextPaint.setColor(0xfffff4f0);
        todayTextPaint.setFakeBoldText(false);
        todayTextPaint.setTextSize(dpToPx(context,textSize));

        selectedBgPaint.setAntiAlias(true);
        selectedBgPaint.setTextAlign(Paint.Align.CENTER);
        selectedBgPaint.setColor(0xff366eff);
        selectedBgPaint.setStyle(Paint.Style.FILL);
        selectedBgPaint.setFakeBoldText(false);
        selectedBgPaint.setTextSize(dpToPx(context,textSize));

        blackTextPaint.setAntiAlias(true);
        blackTextPaint.setTextAlign(Paint.Align.CENTER);
        blackTextPaint.setColor(0xff000000);
        blackTextPaint.setFakeBoldText(false);
        blackTextPaint.setTextSize(dpToPx(context,textSize));

        otherMonthTextPaint.setAntiAlias(true);
        otherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        otherMonthTextPaint.setColor(0xff666666);
        otherMonthTextPaint.setFakeBoldText(false);
        otherMonthTextPaint.setTextSize(dpToPx(context,textSize));

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setTextAlign(Paint.Align.CENTER);
        ringPaint.setColor(0xff666666);
        ringPaint.setFakeBoldText(false);
        ringPaint.setTextSize(dpToPx(context,textSize));
        // Outline only and 1dp wide, so the ring drawn in w is a thin circle of radius 15dp.
        ringPaint.setStrokeWidth(dpToPx(getContext(),1));


        strokeRedPaint.setAntiAlias(true);
        // FILL_AND_STROKE makes the selection marker a solid disc; with radius 16dp and drawn
        // after the 15dp ring, it covers the ring when both apply.
        strokeRedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokeRedPaint.setTextAlign(Paint.Align.CENTER);
        strokeRedPaint.setColor(0xffdc0000);
        strokeRedPaint.setFakeBoldText(false);
        strokeRedPaint.setTextSize(dpToPx(context,textSize));

        planDotPaint.setAntiAlias(true);
        planDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        planDotPaint.setTextAlign(Paint.Align.CENTER);
        planDotPaint.setColor(0xff20a76a);
        planDotPaint.setFakeBoldText(false);
        planDotPaint.setTextSize(dpToPx(context,textSize));

        lockDotPaint.setAntiAlias(true);
        lockDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lockDotPaint.setTextAlign(Paint.Align.CENTER);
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
     * Scales by display density and adds 0.5 before truncating, which rounds to the nearest pixel
     * for non-negative input: 0.5dp at density 1.5 gives (int)(0.75 + 0.5) = 1.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void q() {
        int ringRadius = Math.min(q, p) / 5;
    }

    /**
     * Draws nothing and always returns true; its only effect is a style change on an inherited
     * field.
     */
    @Override
    public boolean v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        i.setStyle(Paint.Style.FILL);
        return true;
    }

    @Override
    public void w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Every circle, dot and centre-aligned day number in the cell is positioned horizontally
        // on cx.
        int cx = x + q / 2;

        //绘制圈
        if(calendar.p()){
            // The ring centre is ringOffset above the baseline r + y, and the ring is drawn only
            // when calendar.p() is true.
            canvas.drawCircle(cx,r + y-ringOffset,dpToPx(getContext(), 15),ringPaint);
        }

        if (isSelected) {
            //绘制红圈
            canvas.drawCircle(cx,r + y-ringOffset,dpToPx(getContext(), 16), strokeRedPaint);
        }

        //绘制天数
        if(calendar.q()){
            // No number is drawn when calendar.q() is false. When s() is true the number is white
            // only if the cell is selected and grey otherwise; when s() is false it is always
            // white.
            if(calendar.s()) {
                canvas.drawText(String.valueOf(calendar.e()), cx, r + y, isSelected ? selectedTextPaint : otherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.e()), cx, r + y,  selectedTextPaint);
            }
        }

        //绘制点
        if(!isSelected && calendar.j()!=null && calendar.j().size()>0 && calendar.j().get(0) != null &&calendar.j().get(0).a() instanceof ArrayList) {
            // Only the first scheme entry is read, only for unselected cells, and only if its a()
            // is an ArrayList; contains matches the exact tag strings.
            boolean hasPlan = ((ArrayList) calendar.j().get(0).a()).contains("PLAN");
            boolean hasLock = ((ArrayList) calendar.j().get(0).a()).contains("LOCK");
            // LOCK and MISS count as PLAN and CONFIRM counts as DONE, so any mix of tags yields at
            // most two dots.
            if (hasLock) hasPlan = true;

            boolean hasMiss = ((ArrayList) calendar.j().get(0).a()).contains("MISS");
            if (hasMiss) hasPlan = true;
            boolean hasDone = ((ArrayList) calendar.j().get(0).a()).contains("DONE");
            boolean hasConfirm = ((ArrayList) calendar.j().get(0).a()).contains("CONFIRM");
            if (hasConfirm) hasDone = true;

            int topMargin = dpToPx(getContext(), 6);
            int dotVisitOffset = dpToPx(getContext(), 3);
            int dotRadius = dpToPx(getContext(), 2);
            // With tags [LOCK, CONFIRM] at density 2.0, the green dot is centred at cx - 6 and the
            // yellow one at cx + 6, each with radius 4, leaving a 4-pixel gap; both sit 16 px
            // below the baseline.
            if(hasDone && hasPlan){
                canvas.drawCircle(cx - dotVisitOffset, r + y + dotTop, dotRadius, planDotPaint);
                canvas.drawCircle(cx + dotVisitOffset, r + y + dotTop, dotRadius, lockDotPaint);
            }else if(hasDone ){
                // A lone dot sits on cx: green for DONE or CONFIRM only, yellow for PLAN, LOCK or
                // MISS only; with no matching tag, no dot is drawn.
                canvas.drawCircle(cx, r + y + dotTop, dotRadius, planDotPaint);
            }else if(hasPlan){
                canvas.drawCircle(cx, r + y + dotTop, dotRadius, lockDotPaint);
            }
        }
    }


    /**
     * Draws nothing for this hook.
     */
    @Override
    public void u(Canvas canvas, Calendar calendar, int x, int y) {

    }

}

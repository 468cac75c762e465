/*
 * Draws a two-color half ring over the top half of an oval that is twice as tall as the view.
 * onMeasure builds the oval's box, and setRatio stores a ratio and asks for a redraw. onDraw then
 * splits the 180-degree arch into a trackColor part growing from the left end and a progressColor
 * part reaching the right end.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ProgressCircle2View extends View {
    public int trackColor = 0xff666666;
    public int progressColor = 0xffdc0000;
    public float ratio = 0.0f;

    public int gap = 3;
    public Paint paint;
    public int strokeWidth = 0;// 画笔宽度
    public RectF arcRect;

    public int width;
    public int height;

    public ProgressCircle2View(Context context) {
        super(context);
        init(context,null);
    }

    public ProgressCircle2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ProgressCircle2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        parseAttributes(context, attrs);
        initDefaults();
        initPaint();
    }

    public static int dpToPx(Context ctx, float dp) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
    }

    public final void initDefaults() {
    }

    /**
     * Initialize the paint objects
     */
    public final void initPaint() {
        // 画笔宽度
        strokeWidth = dpToPx(getContext(), 20);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Canvas angles put 0 at three o'clock and -180 at nine, so the arch spans -180 to 0. With
        // ratio 0.25 the trackColor arc starts at -135 and sweeps back 45 degrees to -180.
        float r_endAngle = 180f * ratio;
        float l_endAngle = -180f + r_endAngle;

        float endAngle = 180f;

        paint.setColor(trackColor);
        if (r_endAngle != 0)
            canvas.drawArc(arcRect, l_endAngle, -r_endAngle, false, paint);  // 逆时针画圆弧

        // The progressColor arc fills the remaining 180 - r degrees and is skipped at ratio 1. It
        // starts gap degrees late, leaving a split, only when trackColor covers at least gap and
        // the remainder exceeds it. So ratio 0.25 draws from -132 sweeping 132, while ratio 0.01
        // draws the full 178.2.
        if (endAngle - r_endAngle != 0) {
            paint.setColor(progressColor);
            if (r_endAngle < gap) {
                canvas.drawArc(arcRect, -(endAngle - r_endAngle), (endAngle - r_endAngle), false, paint);
            } else if (endAngle - r_endAngle > gap)
                canvas.drawArc(arcRect, -(endAngle - r_endAngle) + gap, (endAngle - r_endAngle) - gap, false, paint);
            else
                canvas.drawArc(arcRect, -(endAngle - r_endAngle), (endAngle - r_endAngle), false, paint);

        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // Half-stroke insets keep the stroke inside the left, top and right edges. A bottom at
        // twice the height puts the oval's center on the view's bottom edge. A 600x300 view with a
        // 60 px stroke gets (30,30,570,570).
        arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2,
                height * 2 - strokeWidth / 2);    // 设置画弧的矩形范围

        setMeasuredDimension(width, height);
    }

    /**
     * Stores the ratio unclamped and invalidates so onDraw repaints; 0 gives an all-progressColor
     * arch and 1 an all-trackColor arch.
     */
    public void setRatio(float val){
        this.ratio = val;
        invalidate();
    }
}

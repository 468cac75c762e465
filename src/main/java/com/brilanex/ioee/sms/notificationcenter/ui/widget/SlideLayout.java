/*
 * Lays the row's content out at full width with the menu just beyond its right edge, and reveals
 * the menu by scrolling the whole layout to the left. onInterceptTouchEvent decides when a
 * horizontal drag takes the gesture away from the children. onTouchEvent then follows the finger.
 * On release, open or close snaps the row to one whole state and reports real changes to the
 * listener.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A list row whose first child fills the width and whose second child (the menu) is revealed by
 * swiping the row to the left.
 */
public class SlideLayout extends LinearLayout {
    public interface OnStateChangeListener {
        void onSlideOpened(SlideLayout slideLayout);

        void onSlideClosed(SlideLayout slideLayout);

        void onSlideStart(SlideLayout slideLayout);
    }

    private OnStateChangeListener listener;
    /**
     * The horizontal travel needed before a move counts as a drag, so taps and small jitters still
     * reach the children.
     */
    private final int touchSlop;
    private float downX;
    /**
     * Scroll offset at touch down, so a drag on an already open row continues from where the row
     * is.
     */
    private int downScroll;
    private boolean dragging;
    private boolean open;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal pass, the content is remeasured to the row's full width and height,
        // which pushes the menu off screen to the right.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        View menu = getChildAt(1);
        content.layout(0, 0, content.getMeasuredWidth(), b - t);
        // The menu starts at the content's right edge and stays outside the visible area until the
        // layout is scrolled.
        menu.layout(content.getMeasuredWidth(), 0, content.getMeasuredWidth() + menu.getMeasuredWidth(), b - t);
    }

    private int menuWidth() {
        return getChildAt(1).getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A down event is never intercepted, so children still get their clicks. Once a move
        // passes touchSlop this returns true, and the rest of the gesture goes to onTouchEvent, so
        // onSlideStart fires once per gesture taken over.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downScroll = getScrollX();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            if (listener != null) {
                listener.onSlideStart(this);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the scroll. With downScroll 0, downX 300 and x
                // 180, the target is 120, which is then clamped to between 0 and the menu width.
                int target = (int) (downScroll + downX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at the halfway point: with a 200 px menu, a scroll of 120 opens the row
                // and a scroll of 90 closes it.
                if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void open() {
        scrollTo(menuWidth(), 0);
        // The listener only hears real state changes; repeated opens or closes just re-apply the
        // scroll.
        if (!open) {
            open = true;
            if (listener != null) {
                listener.onSlideOpened(this);
            }
        }
    }

    /**
     * Public so code outside the touch handling can snap the row shut.
     */
    public void close() {
        scrollTo(0, 0);
        if (open) {
            open = false;
            if (listener != null) {
                listener.onSlideClosed(this);
            }
        }
    }
}

/*
 * Acts as a fill bar whose width is set directly as a ratio of a full width. Every constructor
 * derives that full width from the screen width and the locale.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brilanex.ioee.sms.notificationcenter.R;

import app.util.AppUtil;
import app.util.LocaleHelper;

public class ProgressStyle1Bar extends View {
    public int barWidth = 180;

    public ProgressStyle1Bar(Context context) {
        super(context);
        computeBarWidth();
    }

    public ProgressStyle1Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
        computeBarWidth();
    }

    public ProgressStyle1Bar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        computeBarWidth();
    }

    public final void computeBarWidth() {
        if (LocaleHelper.Companion.isChineseLocale(getContext())) {
            // Reserves nine dp_18 margins for a Chinese locale and eleven otherwise; with a 1080
            // px screen and dp_18 at 54 px that leaves 594 or 486 px.
            barWidth = AppUtil.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.dp_18) * 9;
        } else {
            barWidth = AppUtil.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.dp_18) * 11;
        }
    }

    public void setProgress(float ratio) {
        // Ratios outside 0 to 1 are ignored, and the view must already have layout params; ratio
        // 0.5 of 594 sets 297 px.
        if (ratio >= 0.0f && ratio <= 1.0f) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = (int) (ratio * barWidth);
            setLayoutParams(layoutParams);
        }
    }
}

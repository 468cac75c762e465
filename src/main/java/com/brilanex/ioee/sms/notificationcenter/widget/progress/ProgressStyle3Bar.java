/*
 * Shows a percentage as a row of three weighted segments and a text label. setLeftRate gives the
 * first segment the progress as its weight and the third segment the rest of 100. The middle
 * segment keeps its layout weight.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;

public class ProgressStyle3Bar extends LinearLayout {

    public View rootView;
    public TextView progressText;
    public View firstView;
    public View secondView;
    public View thirdView;

    public LinearLayout.LayoutParams firstParams;
    public LinearLayout.LayoutParams secondParams;
    public LinearLayout.LayoutParams thirdParams;

    public ProgressStyle3Bar(Context context) {
        super(context);
        initViews();
    }

    public ProgressStyle3Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgressStyle3Bar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        rootView = View.inflate(getContext(), R.layout.view_progressbar3, this);
        LinearLayout llRoot = rootView.findViewById(R.id.view_progressbar6_ll);
        firstView = rootView.findViewById(R.id.view_progressbar3_view1);
        secondView = rootView.findViewById(R.id.view_progressbar3_view2);
        thirdView = rootView.findViewById(R.id.view_progressbar3_view3);
        progressText = rootView.findViewById(R.id.tv_progress);

        // These casts require the segments' parents to be LinearLayouts; the params are kept so
        // setLeftRate can edit weights in place.
        firstParams = (LayoutParams) firstView.getLayoutParams();
        secondParams = (LayoutParams) secondView.getLayoutParams();
        thirdParams = (LayoutParams) thirdView.getLayoutParams();
    }

    public void setLeftRate(float progress) {
        if (firstParams != null && secondParams != null && thirdParams != null) {
            // Progress uses a 0 to 100 scale; 37.8 yields weights 37.8 and 62.2, and
            // setLayoutParams triggers a new layout pass.
            firstParams.weight = progress;
            thirdParams.weight = 100 - progress;
            firstView.setLayoutParams(firstParams);
            thirdView.setLayoutParams(thirdParams);
        }

        // The label truncates rather than rounds, so 37.8 shows 37%, and it updates even when the
        // weights were skipped.
        progressText.setText(((int) progress) + "%");
    }
}

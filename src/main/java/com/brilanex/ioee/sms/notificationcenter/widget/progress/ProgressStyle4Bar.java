/*
 * Displays a left and a right value in their own text views and again as one left/right summary
 * whose right part is tinted red. The two separate text views each take one click listener.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.progress;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;

public class ProgressStyle4Bar extends LinearLayout {

    public View rootView;
    public TextView leftText;
    public TextView rightText;
    public TextView summaryText;

    public ProgressStyle4Bar(Context context) {
        super(context);
        initViews();
    }

    public ProgressStyle4Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgressStyle4Bar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        rootView = View.inflate(getContext(), R.layout.view_progress_style4, this);
        leftText = rootView.findViewById(R.id.tv_left);
        rightText = rootView.findViewById(R.id.tv_right);
        // This is looked up on this view rather than rootView; both are the same, since
        // View.inflate with this as parent returns this.
        summaryText = findViewById(R.id.tv_all);
    }

    public void setTexts(String left, String right) {
        leftText.setText(left);
        rightText.setText(right);
        String allText = left + "/" + right;
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(allText);
        // The span runs from just after the first slash to the end, so "3/10" colors "10". A slash
        // inside left would move the start into the left value.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdc0000")), allText.indexOf("/") + 1, allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        summaryText.setText(style);
    }

    /**
     * Only the separate left text receives this listener; the summary text gets none.
     */
    public void setOnLeftClickListener(OnClickListener onClickListener) {
        leftText.setOnClickListener(onClickListener);
    }

    public void setOnRightClickListener(OnClickListener onClickListener) {
        rightText.setOnClickListener(onClickListener);
    }
}

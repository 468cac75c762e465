/*
 * Inflates a two-sided layout into this LinearLayout and exposes a setter for the left and right
 * main texts, plus one click listener per side.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;

public class ProgressStyle2Bar extends LinearLayout {

    public View rootView;
    public TextView leftText;
    public TextView leftSubText;
    public TextView rightText;
    public TextView rightSubText;

    public ProgressStyle2Bar(Context context) {
        super(context);
        initViews();
    }

    public ProgressStyle2Bar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgressStyle2Bar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // With this as the parent, View.inflate attaches the layout and returns this view itself,
        // so the lookups below find the inflated children.
        rootView = View.inflate(getContext(), R.layout.view_progress_style2, this);
        leftText = rootView.findViewById(R.id.tv_left);
        leftSubText = rootView.findViewById(R.id.tv_1);
        rightText = rootView.findViewById(R.id.tv_right);
        rightSubText = rootView.findViewById(R.id.tv_2);
    }

    /**
     * Only the main texts change; the sub texts keep whatever the layout gives them.
     */
    public void setTexts(String left,String right){
        leftText.setText(left);
        rightText.setText(right);
    }

    /**
     * The same listener goes on the main and the sub text, so a tap on either triggers it.
     */
    public void setOnLeftClickListener(OnClickListener onClickListener){
        leftText.setOnClickListener(onClickListener);
        leftSubText.setOnClickListener(onClickListener);
    }
    public void setOnRightClickListener(OnClickListener onClickListener){
        rightText.setOnClickListener(onClickListener);
        rightSubText.setOnClickListener(onClickListener);
    }
}

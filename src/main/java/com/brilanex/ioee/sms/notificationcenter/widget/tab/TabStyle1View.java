/*
 * A centered TextView label whose text color follows its selected state.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab label: red when selected, grey otherwise.
 */
public class TabStyle1View extends AppCompatTextView {
    public TabStyle1View(Context context) {
        this(context, null);
    }

    public TabStyle1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Goes through the override, so a new tab already has the grey color.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both colors are opaque ARGB values, set again on every change of state.
        setTextColor(selected ? 0xFFDC0000 : 0xFF666666);
    }
}

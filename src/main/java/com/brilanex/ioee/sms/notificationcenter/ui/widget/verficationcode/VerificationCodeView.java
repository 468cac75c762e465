/*
 * Restricts input to digits and at most six characters, and reports every text change to one
 * listener. A full six-digit text goes to onCodeFinish and anything shorter goes to onCodeChange.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.widget.verficationcode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a six-digit verification code: every edit is reported, and the sixth digit reports the
 * code as complete.
 */
public class VerificationCodeView extends AppCompatEditText {
    private static final int LENGTH = 6;

    public interface OnCodeFinishListener {
        void onCodeFinish(android.view.View view, String content);

        void onCodeChange(android.view.View view, String content);
    }

    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at LENGTH, so reaching exactly LENGTH is the only way
        // for the code to be complete.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        // Half an em between characters spreads the digits across the field.
        setLetterSpacing(0.5f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits are not reported.
                if (listener == null) {
                    return;
                }
                // Typing the sixth digit of 123456 calls onCodeFinish with 123456, and deleting
                // one digit then calls onCodeChange with 12345. Text set from code is reported the
                // same way.
                if (s.length() == LENGTH) {
                    listener.onCodeFinish(VerificationCodeView.this, s.toString());
                } else {
                    listener.onCodeChange(VerificationCodeView.this, s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }
}

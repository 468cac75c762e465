/*
 * Builds and immediately shows a dialog with a title, content text and one or two buttons, laid
 * out from dialog_layout. The constructor stores the four strings and calls initViews, which fills
 * the views, picks the one- or two-button style, shows the window and then sizes it. Constructing
 * an instance is therefore enough to display it. Each button click first dismisses the dialog and
 * then calls the matching optional listener set through setLeftListener or setRightListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;

/**
 * 描述: 带按钮的对话框
 */
public class ButtonDialog extends Dialog {

    public TextView leftButton;
    public TextView rightButton;
    public String title;
    public String content;
    public String leftText;
    public String rightText;
    public TextView titleView;
    public TextView contentView;
    public View lineView;
    public View titleSpacer;
    public LeftClickListener leftListener;
    public RightClickListener rightListener;

    public ButtonDialog(Context context, String title, String content, String leftText, String rightText) {
        super(context);
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_layout);
        leftButton = findViewById(R.id.dialog_btn_left);
        rightButton = findViewById(R.id.dialog_btn_right);
        titleView = findViewById(R.id.dialog_title);
        contentView = findViewById(R.id.dialog_content);
        lineView = findViewById(R.id.view_line);
        titleSpacer = findViewById(R.id.title_zhanwei);

        // An empty or null title hides the title view and shows the title_zhanwei view in its
        // place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleSpacer.setVisibility(View.GONE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            titleSpacer.setVisibility(View.VISIBLE);

        }
        // Empty content keeps whatever text the layout already defines; the same applies to the
        // right button's text below.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        // Two-button mode depends only on leftText. With it, the left button and the divider show
        // and the buttons take paired left and right backgrounds; without it only the right button
        // remains, using the single-button background.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
            leftButton.setBackgroundResource(R.drawable.dialog_2016_0920_left_selector);
            rightButton.setBackgroundResource(R.drawable.dialog_2016_0920_right_selector);
        } else {
            lineView.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.selector_sure);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }

        Context context = getContext();
        View titleDivider = findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show() runs inside the constructor, before any listener can be set. setLayout follows it
        // so the size applies to the displayed window: nine-twelfths of the screen width, e.g. 810
        // px on a 1080 px screen, with wrap-content height.
        show();
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 9 / 12, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dismissal happens before the callback, so the listener runs with the dialog already
        // closed. The isShowing check avoids a second dismiss, and listeners are read at click
        // time, so setting them after construction still works.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDialog.this.isShowing()) {
                    ButtonDialog.this.dismiss();
                }
                if (leftListener != null) {
                    leftListener.onLeftClick();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonDialog.this.isShowing()) {
                    ButtonDialog.this.dismiss();
                }
                if (rightListener != null) {
                    rightListener.onRightClick();
                }
            }
        });
    }

    public void setLeftListener(LeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(RightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public interface LeftClickListener {
        void onLeftClick();
    }

    public interface RightClickListener {
        void onRightClick();
    }
}

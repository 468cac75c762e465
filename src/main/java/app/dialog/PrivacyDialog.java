/*
 * Shows a modal privacy-consent prompt as soon as it is constructed, with a checkbox, a tappable
 * policy link and two buttons, and reports the user's choice through PrivacyDialogListener. The
 * constructor stores the listener and calls initViews, which inflates the layout, builds the link
 * text, styles the window, wires the buttons and ends by calling show(). Because the dialog is not
 * cancelable, it closes only through the left button or through a confirm with the box checked,
 * and both paths dismiss before notifying the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brilanex.ioee.sms.notificationcenter.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 隐私协议弹窗，需勾选同意后才能确认
 */

public final class PrivacyDialog extends Dialog {

    /**
     * Every callback receives this dialog; onAgree and onDisagree run after it has been dismissed,
     * while onPrivacyLinkClick leaves it open.
     */
    public interface PrivacyDialogListener {
        void onPrivacyLinkClick(@NotNull Dialog dialog);

        void onAgree(@NotNull Dialog dialog);

        void onDisagree(@NotNull Dialog dialog);
    }

    public TextView protocolText;
    public TextView leftButton;
    public TextView rightButton;
    public CheckBox checkBox;
    @Nullable
    public PrivacyDialogListener listener;

    /**
     * Constructing is enough to display the dialog, because initViews ends with show(), so callers
     * need no separate show call.
     */
    public PrivacyDialog(@Nullable Context context, @NotNull PrivacyDialogListener listener) {
        super(context);
        // context 必须是 FragmentActivity
        FragmentActivity activity = (FragmentActivity) context;
        this.listener = listener;
        initViews();
    }

    /**
     * Declining does not depend on the checkbox: it dismisses if showing, then reports onDisagree
     * when a listener is set.
     */
    public static final void onLeftClick(PrivacyDialog dialog, View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialog.listener != null) {
            dialog.listener.onDisagree(dialog);
        }
    }

    public static final void onRightClick(PrivacyDialog dialog, View v) {
        dialog.onConfirm();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_layout_provacy);
        this.leftButton = findViewById(R.id.dialog_btn_left);
        this.rightButton = findViewById(R.id.dialog_btn_right);
        this.protocolText = findViewById(R.id.include_shang_hai_tv_protocol);
        this.checkBox = findViewById(R.id.include_shang_hai_login_checkbox);
        setupProtocolText();
        Context context = getContext();
        // The system title divider is looked up by name; when the theme has none, findViewById
        // yields null and the recolouring is skipped.
        View titleDivider = findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (window != null) {
            // Width is eleven twelfths of the screen, e.g. a 1080 px wide display gives 11880 / 12
            // = 990 px, and height follows the content.
            window.setLayout((context.getResources().getDisplayMetrics().widthPixels * 11) / 12, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With cancelling disabled, the back key and outside taps do not close the dialog, leaving
        // the two buttons as the ways out.
        setCancelable(false);
        leftButton.setOnClickListener(v -> onLeftClick(this, v));
        rightButton.setOnClickListener(v -> onRightClick(this, v));
        show();
    }

    /**
     * An unchecked box shows a toast and returns, keeping the dialog open and the listener silent.
     */
    public final void onConfirm() {
        if (!checkBox.isChecked()) {
            Toast.makeText(getContext(), "您需要先勾选同意《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onAgree(this);
        }
    }

    public final void setupProtocolText() {
        SpannableStringBuilder style = new SpannableStringBuilder("查看并同意《隐私政策》");
        // The link starts at index 5 and the span ends at 11, the full length of the 11-character
        // text, so exactly the bracketed policy title is clickable and recoloured.
        int start = "查看并同意《隐私政策》".indexOf("《隐私政策》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                if (listener != null) {
                    listener.onPrivacyLinkClick(PrivacyDialog.this);
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF3390E8"));
            }
        }, start, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight means tapping the link leaves no visible mark.
        protocolText.setHighlightColor(Color.TRANSPARENT);
        protocolText.setText(style);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it onClick
        // would never fire.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

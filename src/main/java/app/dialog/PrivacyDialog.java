package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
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
     * Reports the policy link, agree and disagree. Agree is only sent once the checkbox is ticked.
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
     * Constructing the dialog shows it, because initViews ends with show().
     */
    public PrivacyDialog(@Nullable Context context, @NotNull PrivacyDialogListener listener) {
        super(context);
        // context 必须是 FragmentActivity
        FragmentActivity activity = (FragmentActivity) context;
        this.listener = listener;
        initViews();
    }

    /**
     * Disagree needs no checkbox. It dismisses when showing and always notifies a set listener.
     */
    public static final void onLeftClick(PrivacyDialog this$0, View v) {
        if (this$0.isShowing()) {
            this$0.dismiss();
        }
        if (this$0.listener != null) {
            PrivacyDialogListener privacyDialogListener = this$0.listener;
            privacyDialogListener.onDisagree(this$0);
        }
    }

    public static final void onRightClick(PrivacyDialog this$0, View v) {
        this$0.onConfirm();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_layout_provacy);
        View findViewById = findViewById(R.id.dialog_btn_left);
        this.leftButton = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.dialog_btn_right);
        this.rightButton = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.include_shang_hai_tv_protocol);
        this.protocolText = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.include_shang_hai_login_checkbox);
        this.checkBox = (CheckBox) findViewById4;
        setupProtocolText();
        Context context = getContext();
        // The title divider is looked up by name, and the null check covers platforms that lack
        // it.
        View findViewById5 = findViewById(context.getResources().getIdentifier("android:id/titleDivider", (String) null, (String) null));
        if (findViewById5 != null) {
            findViewById5.setBackgroundColor(0);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Width is 11/12 of the screen, for example 1080 px gives 990 px. Height follows the
            // content.
            window2.setLayout((context.getResources().getDisplayMetrics().widthPixels * 11) / 12, -2);
        }
        // The back key does not close it, so only the two buttons end the dialog.
        setCancelable(false);
        TextView textView = this.leftButton;
        textView.setOnClickListener(v -> onLeftClick(this, v));
        TextView textView2 = this.rightButton;
        textView2.setOnClickListener(v -> onRightClick(this, v));
        show();
    }

    public final void onConfirm() {
        // Without the tick, the dialog stays open and onAgree is not sent.
        if (!checkBox.isChecked()) {
            Context context = getContext();
            Toast.makeText(context, "您需要先勾选同意《隐私政策》", 0).show();
            return;
        }
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            PrivacyDialogListener privacyDialogListener = listener;
            privacyDialogListener.onAgree(this);
        }
    }

    public final void setupProtocolText() {
        SpannableStringBuilder style = new SpannableStringBuilder("查看并同意《隐私政策》");
        // start is 5. The span runs from 5 to 11, the full length of the 11-character text, so
        // only the bracketed title is clickable.
        int start = "查看并同意《隐私政策》".indexOf("《隐私政策》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                if (listener != null) {
                    PrivacyDialogListener privacyDialogListener = listener;
                    privacyDialogListener.onPrivacyLinkClick(PrivacyDialog.this);
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF3390E8"));
            }
        }, start, 11, 33);
        TextView textView = protocolText;
        // Color 0 means tapping the link leaves no visible highlight.
        textView.setHighlightColor(0);
        TextView textView2 = protocolText;
        textView2.setText(style);
        TextView textView3 = protocolText;
        // Without this movement method, taps never reach the ClickableSpan.
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

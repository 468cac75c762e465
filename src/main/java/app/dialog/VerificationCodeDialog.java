/*
 * Presents a code-entry dialog for a phone number, runs a 60-second resend countdown through
 * VerifyCodeTimer, and forwards resend and verify requests to VerificationCodeListener. show
 * creates all views, the Dialog and the timer, so setPhone, startCountdown and showResendResult
 * work only after show has run. The entry view keeps code current and toggles whether the verify
 * label is clickable. The resend label is disabled while a request is pending and re-enabled or
 * kept disabled by showResendResult once the caller knows the outcome.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.ui.widget.verficationcode.VerificationCodeView;

import app.util.ToastUtil;
import app.util.VerifyCodeTimer;

/**
 *  验证码输入弹窗
 */
public class VerificationCodeDialog {
    public VerificationCodeListener listener;
    public TextView phoneText;
    public TextView codeText;
    public TextView resendText;
    public TextView verifyText;
    public ImageView deleteImage;
    public VerificationCodeView codeView;

    /**
     * Latest content reported by the entry view and passed to onVerify; empty until the first
     * change.
     */
    public String code = "";
    public VerifyCodeTimer timer;

    public interface VerificationCodeListener {
        void onResend();

        void onVerify(String code);
    }

    public VerificationCodeDialog() {
    }

    /**
     * phoneText exists only after show inflates the layout, so calling this earlier throws
     * NullPointerException.
     */
    public final void setPhone(String phone) {
        phoneText.setText(phone);
    }

    public final boolean isContextAlive(Context context) {
        if (context != null) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The timer is created in show, so this must be called after show.
     */
    public void startCountdown() {
        timer.start();
    }

    /**
     * The label text is reset in both cases; success toasts and keeps the label unclickable in one
     * colour, failure makes it clickable again in another so the user can retry.
     */
    public void showResendResult(boolean sent) {
        resendText.setText("重新发送");
        if (sent) {
            ToastUtil.showDebounced(SchindleApplication.getInstance(), "验证码发送成功");
            resendText.setClickable(false);
            resendText.setTextColor(Color.parseColor("#999999"));
        } else {
            resendText.setClickable(true);
            resendText.setTextColor(Color.parseColor("#0000ff"));
        }
    }

    public void setListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    public void show(Context context, String phone) {
        View inflate = View.inflate(context, R.layout.dialog_verfication_code, null);
        phoneText = inflate.findViewById(R.id.tv_phone);
        codeText = inflate.findViewById(R.id.tv_code);
        resendText = inflate.findViewById(R.id.tv_resend);
        verifyText = inflate.findViewById(R.id.tv_verfication);
        deleteImage = inflate.findViewById(R.id.img_delete);
        codeView = inflate.findViewById(R.id.verificationcodeview);
        setPhone(phone);
        final Dialog dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        window.setBackgroundDrawable(new BitmapDrawable());
        // A total of 60 * 1000 ms with 1000 ms ticks gives 60 one-second steps; the timer is
        // handed codeText and resendText to update.
        timer = new VerifyCodeTimer(60 * 1000, 1000, codeText, resendText);
        // The dialog and the countdown start only for a live activity; otherwise nothing is shown,
        // yet the listeners below are still attached.
        if (isContextAlive(context)) {
            dialog.show();
            timer.start();
        }

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap changes nothing. With one, the label stays unclickable
                // until showResendResult is called.
                if (listener != null) {
                    listener.onResend();
                    resendText.setText("发送中...");
                    resendText.setClickable(false);
                }
            }
        });

        verifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVerify(code);
                }
            }
        });

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button calls the timer's onFinish directly and then dismisses the
                // dialog.
                timer.onFinish();
                dialog.dismiss();
            }
        });

        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(View view, String content) {
                // Completion enables the verify label and any later edit in onCodeChange disables
                // it again; code is updated in both callbacks, so onVerify gets the current text.
                code = content;
                verifyText.setClickable(true);
                verifyText.setBackgroundResource(R.drawable.shape_solid_dc000000_corner_100);
            }

            @Override
            public void onCodeChange(View view, String content) {
                code = content;
                verifyText.setClickable(false);
                verifyText.setBackgroundResource(R.drawable.select_press_solid_666666);
            }
        });
    }
}

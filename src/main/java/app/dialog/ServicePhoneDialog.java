/*
 * Wraps a bottom-anchored DialogBuilder fragment that shows one or two phone numbers, each with a
 * call button, plus a negative button, and reports taps through ServicePhoneListener. The
 * constructor only configures the builder; views are looked up inside the onBind callback, so the
 * view fields stay null until the fragment binds its layout. setPhone and setPhones store numbers
 * in fields that onBind reads and also update views that are already bound, so they can be called
 * before or after show. Each button dismisses the fragment first and then notifies the listener if
 * one is set.
 */
package app.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brilanex.ioee.sms.notificationcenter.R;

import app.dialog.base.CustomDialogFragment;
import app.dialog.base.DialogBuilder;
import app.dialog.base.DialogViewHolder;
import app.dialog.base.DialogViewListener;

public class ServicePhoneDialog implements DialogInterface {
    public DialogBuilder dialog;
    public ServicePhoneListener listener;
    public TextView phoneText;
    public TextView phoneSecondText;
    public View positiveButton;
    public View positiveSecondButton;
    public View negativeButton;
    /**
     * Default primary number, shown until setPhone or setPhones replaces it.
     */
    public String phone = "400 000 0000";
    /**
     * An empty or null second number hides the second call button at bind time.
     */
    public String secondPhone = "";

    public interface ServicePhoneListener {
        void onPositiveClick(CustomDialogFragment dialog, String phone);

        void onNegativeClick(CustomDialogFragment dialog);

        void onSecondClick(CustomDialogFragment dialog, String second);
    }

    public ServicePhoneDialog() {
        buildDialog();
    }

    /**
     * The builder is configured here but not shown; show(FragmentActivity) displays it later
     * through the activity's fragment manager.
     */
    public final void buildDialog() {
        DialogBuilder builder = DialogBuilder.newInstance();
        builder.setLayoutId(R.layout.dialog_400);
        dialog = builder;
        builder.setViewListener(new DialogViewListener() {

            @Override
            public void onBind(DialogViewHolder holder, final CustomDialogFragment dialog) {
                phoneText = (TextView) holder.getView(R.id.tv_phone);
                negativeButton = holder.getView(R.id.dialog_negative);
                positiveButton = holder.getView(R.id.dialog_positive);
                positiveSecondButton = holder.getView(R.id.dialog_positive_second);
                phoneSecondText = (TextView) holder.getView(R.id.tv_phone_second);
                phoneSecondText.setText(secondPhone);
                phoneText.setText(phone);
                if (TextUtils.isEmpty(secondPhone)) {
                    positiveSecondButton.setVisibility(View.GONE);
                } else {
                    positiveSecondButton.setVisibility(View.VISIBLE);
                }

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onNegativeClick(dialog);
                        }
                    }
                });
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            // The listener gets the number held in phone at tap time, which may
                            // differ from the one bound initially.
                            listener.onPositiveClick(dialog, phone);
                        }
                    }
                });
                positiveSecondButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSecondClick(dialog, secondPhone);
                        }
                    }
                });
            }
        });
        builder.setGravity(Gravity.BOTTOM);
        builder.setDimAmount(0.3f);
        builder.setShowBottom(true);
        builder.setMargin(8);
        builder.setOutCancel(false);
    }

    public void setListener(ServicePhoneListener listener) {
        this.listener = listener;
    }

    /**
     * Switches to single-number mode: secondPhone becomes null, so a later bind also hides the
     * second button through TextUtils.isEmpty.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        // Views are null before the first bind; these null checks let the method run either before
        // or after showing.
        if (phoneText != null) {
            phoneText.setText(phone);
        }
        this.secondPhone = null;
        if (positiveSecondButton != null) {
            positiveSecondButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void cancel() {

    }

    /**
     * The second button is made visible without checking second; the emptiness check exists only
     * in onBind.
     */
    public void setPhones(String phone, String second) {
        this.phone = phone;
        this.secondPhone = second;
        if (phoneText != null) {
            phoneText.setText(phone);
        }
        if (positiveSecondButton != null) {
            positiveSecondButton.setVisibility(View.VISIBLE);
        }
        if (phoneSecondText != null) {
            phoneSecondText.setText(second);
            // The posted Runnable sets the text again on a later pass of the view's message queue,
            // using whatever secondPhone holds by then.
            phoneSecondText.post(new Runnable() {
                @Override
                public void run() {
                    phoneSecondText.setText(secondPhone);
                }
            });
        }
    }

    /**
     * The activity is dereferenced for its support fragment manager, so it must not be null.
     */
    public void show(FragmentActivity activity) {
        if (dialog != null) {
            dialog.show(activity.getSupportFragmentManager());
        }
    }
}

/*
 * Displays an app version notice built from a VersionResultBean and can later switch the same
 * dialog into a download-progress view. The constructor stores the result and calls setupDialog,
 * which inflates the layout, binds views and texts, and sizes a transparent window; showing is
 * left to the caller. The forced-update flag decides which button set appears, and every button
 * only notifies VersionDialogListener, leaving dismissal and the download itself to it.
 * showDownloading and then updateProgress drive the progress area.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;
import com.brilanex.ioee.sms.notificationcenter.widget.progress.ProgressStyle3Bar;

public class VersionUpdateDialog extends Dialog {
    public VersionDialogListener listener;
    public TextView titleText;
    public LinearLayout tipLayout;
    public TextView contentText;
    public LinearLayout nonUpdateLayout;
    public TextView negativeButton;
    public TextView positiveButton;
    public TextView positiveSecondButton;
    public LinearLayout downloadingLayout;
    public ProgressStyle3Bar progressBar;
    public ProgressBar progressBarDownload;
    public TextView progressText;
    /**
     * Read only during bindViews, which runs from the constructor, so replacing it afterwards
     * changes nothing on screen.
     */
    public VersionResultBean versionInfo;

    public interface VersionDialogListener {
        void onUpdateLater(Dialog dialog);

        void onUpdate(Dialog dialog);
    }

    public VersionUpdateDialog(Context context, VersionResultBean result) {
        super(context);
        this.versionInfo = result;
        setupDialog();
    }

    public final void setupDialog() {
        setContentView(R.layout.dialog_version);
        bindViews();
        Context context = getContext();
        View titleDivider = findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Width is nine twelfths of the screen, e.g. a 1080 px wide display gives 9720 / 12 = 810
        // px, and height follows the content.
        getWindow().setLayout((context.getResources().getDisplayMetrics().widthPixels * 9) / 12, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    public final void bindViews() {
        titleText = findViewById(R.id.tv_title);
        tipLayout = findViewById(R.id.ll_tip);
        contentText = findViewById(R.id.tv_content);
        nonUpdateLayout = findViewById(R.id.ll_non_update);
        negativeButton = findViewById(R.id.tv_negative);
        positiveButton = findViewById(R.id.tv_positive);
        positiveSecondButton = findViewById(R.id.tv_positive2);
        downloadingLayout = findViewById(R.id.ll_downing);
        progressBar = findViewById(R.id.progress_bar);
        progressBarDownload = findViewById(R.id.progressbar_download);
        progressText = findViewById(R.id.tv_progress2);

        // A null result leaves the layout's default texts and attaches no button listeners, so
        // taps on the buttons do nothing.
        if (versionInfo != null) {
            contentText.setText(versionInfo.getVersionTips());
            titleText.setText(getContext().getResources().getString(R.string.find_new_version) + " " + versionInfo.getVersionNo());

            tipLayout.setVisibility(View.VISIBLE);
            // Only the exact string "0" shows nonUpdateLayout and hides the second update button;
            // any other value, null included, hides that layout and shows only the second update
            // button.
            if (TextUtils.equals("0", versionInfo.getForcedUpdate())) {
                nonUpdateLayout.setVisibility(View.VISIBLE);
                positiveSecondButton.setVisibility(View.GONE);
            } else {
                nonUpdateLayout.setVisibility(View.GONE);
                positiveSecondButton.setVisibility(View.VISIBLE);
            }

            // Both update buttons share this one listener, so they behave the same, and neither
            // dismisses the dialog.
            View.OnClickListener updateClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUpdate(VersionUpdateDialog.this);
                    }
                }
            };
            positiveButton.setOnClickListener(updateClick);
            positiveSecondButton.setOnClickListener(updateClick);

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUpdateLater(VersionUpdateDialog.this);
                    }
                }
            });
        }
    }

    public void setListener(VersionDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Progress is truncated to int for the download bar and the label, e.g. 42.7 becomes 42 and
     * "42%", while the styled bar receives the raw float.
     */
    public void updateProgress(float progress) {
        progressBar.setLeftRate(progress);
        progressBarDownload.setProgress((int) progress);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(((int) progress) + "%");
    }

    /**
     * Swaps the tip area for the download area and sets both bars to 0; the label stays empty
     * until updateProgress fills it.
     */
    public void showDownloading() {
        tipLayout.setVisibility(View.GONE);
        downloadingLayout.setVisibility(View.VISIBLE);
        progressBar.setLeftRate(0);
        progressBarDownload.setProgress(0);
        progressText.setText("");
    }
}

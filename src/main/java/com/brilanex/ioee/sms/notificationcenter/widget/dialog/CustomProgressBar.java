/*
 * Shows a modal loading dialog with a title and a frame-by-frame spinner. The title is message if
 * it was set before the first show, otherwise the load_data string, and each show call restarts
 * the spinner.
 */
package com.brilanex.ioee.sms.notificationcenter.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.R;

public class CustomProgressBar extends Dialog {

    public Context context;
    public AnimationDrawable animation;
    public String message;

    public CustomProgressBar(Context context) {
        super(context, R.style.dialog_theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progressbar);
        ((TextView) findViewById(R.id.custom_imageview_progress_title)).setText(
                TextUtils.isEmpty(message) ? context.getString(R.string.load_data) : message);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
        // This runs after super.show, so the first call has already created the content view. A
        // repeat call while the dialog is showing skips super.show but still reloads and restarts
        // the animation. The cast below needs anim_loading to be an animation drawable.
        final ImageView imageView = findViewById(R.id.custom_imageview_progress_bar);
        imageView.setImageResource(R.drawable.anim_loading);
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }
}

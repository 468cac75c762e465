package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Stand-in for the KProgressHUD library (not served by any registry): a spinner shown in a dialog,
 * with only the members the app calls, under the names it calls them. o = window colour,
 * l = cancellable, k = animation speed, m = dim amount, p = show, j = dismiss.
 */
public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style is ignored and the dialog always holds a plain platform ProgressBar, while
     * KProgressHUD swaps its indicator view to suit the chosen style.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD o(int color) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public KProgressHUD l(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The platform spinner has one speed. */
    public KProgressHUD k(int speed) {
        return this;
    }

    public KProgressHUD m(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD p() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void j() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

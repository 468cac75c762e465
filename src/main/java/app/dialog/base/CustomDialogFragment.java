/*
 * Base for dialogs built from a layout. onCreateView inflates layoutId and hands the views to
 * bindView. onStart then shapes the dialog's window from the protected fields, which subclasses
 * set before the dialog is shown.
 */
package app.dialog.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog shown as a fragment: its layout, placement (gravity, side margin in dp, a bottom sheet
 * fills the width), dim amount and whether a touch outside closes it.
 */
public abstract class CustomDialogFragment extends DialogFragment {
    protected int gravity = Gravity.CENTER;
    protected float dimAmount = 0.5f;
    protected boolean showBottom;
    protected int margin;
    protected boolean outCancel = true;

    public abstract int layoutId();

    public abstract void bindView(DialogViewHolder holder, CustomDialogFragment dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        // bindView runs before the view is attached, so the binding can only look up views inside
        // this layout.
        bindView(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is no dialog or window to shape, for example when the fragment is shown embedded
        // rather than as a dialog.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(outCancel);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // When showBottom is set, it overrides gravity with BOTTOM.
        params.gravity = showBottom ? Gravity.BOTTOM : gravity;
        params.dimAmount = dimAmount;
        // Converts the side margin from dp to pixels. A margin of 16 at density 3 gives 48 px, so
        // on a 1080 px screen the width is 1080 - 96 = 984.
        int side = (int) (margin * getResources().getDisplayMetrics().density);
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * side;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}

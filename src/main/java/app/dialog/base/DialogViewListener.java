/*
 * The callback DialogBuilder runs from onCreateView to fill in the inflated dialog layout.
 */
package app.dialog.base;

/**
 * Binds data and clicks to a dialog's views once they exist.
 */
public interface DialogViewListener {
    void onBind(DialogViewHolder holder, CustomDialogFragment dialog);
}

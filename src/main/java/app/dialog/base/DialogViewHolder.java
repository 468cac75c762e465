/*
 * Wraps the dialog's inflated root; getView searches only within it and returns null for ids not
 * in the layout.
 */
package app.dialog.base;

import android.view.View;

/**
 * The dialog's content view, for looking its views up by id.
 */
public class DialogViewHolder {
    private final View root;

    public DialogViewHolder(View root) {
        this.root = root;
    }

    public View getView(int id) {
        return root.findViewById(id);
    }
}

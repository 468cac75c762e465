/*
 * Lets callers configure a dialog with setters instead of subclassing. The setters write the
 * fields that CustomDialogFragment reads in onCreateView and onStart, so they must be called
 * before show.
 */
package app.dialog.base;

/**
 * A CustomDialogFragment put together from a layout and a DialogViewListener.
 */
public class DialogBuilder extends CustomDialogFragment {
    private int layoutId;
    private DialogViewListener viewListener;

    public static DialogBuilder newInstance() {
        return new DialogBuilder();
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setViewListener(DialogViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
    }

    @Override
    public int layoutId() {
        // Must be set to a real layout before show, because the default 0 names no layout.
        return layoutId;
    }

    @Override
    public void bindView(DialogViewHolder holder, CustomDialogFragment dialog) {
        // Without a listener, the layout is shown with nothing bound to it.
        if (viewListener != null) {
            viewListener.onBind(holder, dialog);
        }
    }
}

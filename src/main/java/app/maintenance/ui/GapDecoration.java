/*
 * Paints a light grey 6dp strip across the top of a RecyclerView in onDrawOver, so it lies above
 * the items. It adds no item offsets, so the strip covers the top of whatever item sits there. The
 * Paint is built on the first draw and reused.
 */
package app.maintenance.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GapDecoration extends RecyclerView.ItemDecoration {

    public Paint paint;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The strip starts at x 0 but stops before the right padding.
        int right = parent.getRight() - parent.getPaddingRight();
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(0xfff4f4f4);
            paint.setStyle(Paint.Style.FILL);
            paint.setFakeBoldText(false);
        }
        // 6dp gap strip across the top of the list
        c.drawRect(0,0, right, dpToPx(parent.getContext(), 6), paint);
    }

    /**
     * Rounds to the nearest pixel, e.g. 6dp at density 2.75 gives 16.5 + 0.5 = 17.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

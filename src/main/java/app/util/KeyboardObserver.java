/*
 * Watches an activity's window for changes in visible height and reports large jumps to a listener
 * as keyboard events. The constructor registers a global layout listener on the decor view. Each
 * layout pass compares the visible frame's height with lastHeight, which carries state between
 * passes. register builds an observer and attaches the listener in one call.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardObserver {

    public KeyboardListener listener;
    public int lastHeight; // 上次记录的可视区域高度
    public View rootView; // activity布局view

    public KeyboardObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // 注册布局监听来确定键盘显示高度
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r); // 视窗内可视区域高度（总高度-状态栏）
                int currentHeight = r.height();
                System.out.println(""+currentHeight);
                // The first pass only records a baseline, because there is nothing to compare it
                // with yet.
                if (lastHeight == 0) {
                    lastHeight = currentHeight;
                    return;
                }

                if (lastHeight == currentHeight) {
                    return;
                }

                // Changes of 200 pixels or less pass through both checks and leave lastHeight as
                // it was, so small shifts are measured against the old baseline. Example: going
                // from 1800 to 1000 is a drop of 800, which is passed as 800 to onKeyboardHidden.
                if (lastHeight - currentHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(lastHeight - currentHeight);
                    }
                    lastHeight = currentHeight;
                    return;
                }

                // A rise of more than 200 pixels goes to onKeyboardShown, with the size of the
                // rise as its argument.
                if (currentHeight - lastHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(currentHeight - lastHeight);
                    }
                    lastHeight = currentHeight;
                    return;
                }
            }
        });
    }

    /**
     * 注册键盘事件监听
     *
     * @param activity             Activity
     * @param keyboardEventListener 监听回调
     */
    public static void register(Activity activity, KeyboardListener keyboardEventListener) {
        // No reference needs keeping: the anonymous layout listener holds this observer, and the
        // view tree holds the listener.
        KeyboardObserver observer = new KeyboardObserver(activity);
        observer.setListener(keyboardEventListener);
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * 键盘事件监听，需要在Activity中注册
     */
    public interface KeyboardListener {
        /**
         * 键盘显示回调
         *
         * @param keyboardHeight 键盘的高度
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * 键盘隐藏回调
         *
         * @param keyboardHeight 键盘的高度
         */
        void onKeyboardHidden(int keyboardHeight);
    }
}

/*
 * run points the app's AppConfig URLs at the server and starts the launcher activity. For each
 * screen, show builds the activity, idles the main looper, prints the visible texts and hints
 * through print, and renders the window plus any showing dialogs into one PNG. The shots field
 * numbers the files across calls, so the launcher screen becomes screen-1.png and the screen after
 * consent becomes screen-2.png.
 */
package com.brilanex.ioee.sms.notificationcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;

import app.config.AppConfig;
import standin.StandInServer;

/**
 * Starts the stand-in server and points the app at it, starts the application and then its
 * launcher activity, prints the texts on screen and writes a screenshot. With -Dstart.agree=true it then ticks and agrees to the privacy dialog and shows the
 * screen the app moves on to. Run by Start, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    private int shots;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.get();
        // The static URLs are set before any activity is built, so the app's first requests
        // already go to this server.
        AppConfig.apiBaseUrl = server.url();
        AppConfig.pdfBaseUrl = server.url();
        AppConfig.socketUrl = server.socketUrl();
        System.out.println("stand-in server: " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so show starts
        // whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = show(launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Boolean.getBoolean is true only when the property is set to true. Without it, or when no
        // dialog appeared, the run stops after the first screen.
        if (Boolean.getBoolean("start.agree") && dialog != null) {
            ((CheckBox) dialog.findViewById(R.id.include_shang_hai_login_checkbox)).setChecked(true);
            dialog.findViewById(R.id.dialog_btn_right).performClick();
            // next is null if the click started no activity, in which case no second screenshot is
            // taken.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                show(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) throws Exception {
        // The activity class is loaded by the name in the intent's component. The cast is
        // unchecked, so a name that is not an Activity would only fail when building it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted work so the layout and texts are settled before they are read and
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // Math.max keeps the bitmap at least 1 by 1, because Bitmap.createBitmap rejects a width
        // or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Copying into a LinkedHashSet drops a dialog listed twice while keeping show order, so no
        // dialog is drawn twice.
        for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("-- dialog");
                print(window);
                // Each showing dialog first dims the whole picture with black at alpha 100 of 255
                // and is then drawn centred. For example, a 900-wide window on a 1080-wide bitmap
                // is offset by 90.
                canvas.drawColor(Color.argb(100, 0, 0, 0));
                canvas.save();
                canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // ++shots numbers the files from 1, in the folder Start passed or in target when none was
        // given.
        File file = new File(System.getProperty("start.dir", "target"), "screen-" + (++shots) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        return activity;
    }

    private static void print(View view) {
        // Views that are invisible or gone are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text view with text prints it, marked (input) for an EditText. One with only a hint
        // prints the hint in brackets, and one with neither prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String hint = view instanceof android.widget.EditText ? " (input)" : "";
            System.out.println("  " + ((TextView) view).getText() + hint);
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

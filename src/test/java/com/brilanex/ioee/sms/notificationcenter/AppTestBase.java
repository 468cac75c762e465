package com.brilanex.ioee.sms.notificationcenter;

import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.util.SharedPrefsCache;
import app.util.ToastUtil;
import standin.StandInServer;

/**
 * Robolectric gives each test a fresh application and fresh preference files, but the app keeps
 * some of them (and the event bus, and the file provider's folders) in static fields: those start
 * afresh too. The app talks to the
 * stand-in server, back at its shipped data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set from StandInServer.get() on every test; it is reset each time, so no request record or
     * data change carries from one test to the next.
     */
    protected StandInServer server;

    @Before
    public void resetProcessState() throws Exception {
        server = StandInServer.get();
        server.reset();
        AppConfig.apiBaseUrl = server.url();
        AppConfig.pdfBaseUrl = server.url();
        AppConfig.socketUrl = server.socketUrl();
        // Cached preference objects and editors would still point at the previous test's
        // application and files.
        SharedPrefsCache.prefsMap.clear();
        SharedPrefsCache.editorMap.clear();
        MySharedPreferencesUtil.instance = null;
        ToastUtil.toast = null;
        // An empty token means no test starts logged in.
        AppConfig.token = "";
        AppConfig.loginUserName = "login_user";
        AppConfig.jpushConnected = false;
        AppConfig.jpushAliasAction = "";
        // The file provider's private static path cache is reached by reflection and emptied, so
        // paths are resolved again against the new application's folders.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the default instance makes EventBus.getDefault() build a new bus, dropping the
        // subscribers that earlier tests' activities registered.
        bus.set(null, null);
    }

    /**
     * Lets the test's last requests finish and their answers run now: an answer that reached the
     * main looper during the next test's set-up would find no application.
     */
    @After
    public void drainRequests() throws InterruptedException {
        long start = System.currentTimeMillis();
        long quietSince = start;
        // Starting at -1 makes the first count always look like a change, so the quiet window
        // begins at the first real reading.
        int seen = -1;
        // The loop stops after 200 ms with no new recorded request, or after 3 s in all; for
        // example, with requests seen at 0 and 150 ms and none after that, it ends near 350 ms.
        while (System.currentTimeMillis() - quietSince < 200 && System.currentTimeMillis() - start < 3000) {
            shadowOf(Looper.getMainLooper()).idle();
            int count = server.requests().size();
            if (count != seen) {
                seen = count;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        // The final idle runs any answer that was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the answer is there (network replies arrive on other threads). */
    protected static <T> T await(Supplier<T> answer) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.get();
            // null and Boolean.FALSE both mean not yet, so a Boolean supplier works as a
            // condition; for the same reason a supplier can never return false as its answer.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one started, once it has started one. */
    protected static Intent awaitStarted(Activity activity) {
        // peekNextStartedActivity leaves the intent queued, so the caller can still take it with
        // getNextStartedActivity.
        return await(() -> shadowOf(activity).peekNextStartedActivity());
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen, as a user does: the session is stored as after a real login. */
    protected void logIn(String username, String password) {
        LoginActivity login = openLogin();
        type(login.getWindow().getDecorView(), R.id.et_account, username);
        type(login.getWindow().getDecorView(), R.id.et_password, password);
        login.findViewById(R.id.tv_login).performClick();
        // Waiting for the next screen to start shows that the login reply was handled and the
        // session stored before the caller goes on; the intent is then taken off the queue.
        awaitStarted(login);
        shadowOf(login).getNextStartedActivity();
    }

    /** The login screen after the privacy consent, with its privacy box ticked. */
    protected static LoginActivity openLogin() {
        AppSettings.setPrivacyTipFirst("1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.ck_privacy)).setChecked(true);
        return login;
    }

    /** The latest dialog, once it is one that holds the given view. */
    protected static Dialog awaitDialogWith(int viewId) {
        // Looking for the given view lets await pass over a latest dialog that lacks it, such as
        // an earlier or unrelated one, until the wanted dialog appears.
        return await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null
                ? ShadowDialog.getLatestDialog() : null);
    }
}

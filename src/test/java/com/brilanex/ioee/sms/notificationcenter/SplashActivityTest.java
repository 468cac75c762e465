/*
 * Drives SplashActivity's first-start privacy consent and its routing on later starts. Consent is
 * stored in AppSettings' privacy tip value: empty means not yet agreed, so the dialog shows, and
 * any non-empty value skips it. After that, the splash either opens LoginActivity or, for a recent
 * stored password login, repeats that login and opens HomeActivity. loginRequests counts
 * /sms/login calls to tell a replayed login from none.
 */
package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.dialog.PrivacyDialog;
import app.settings.AppSettings;

public class SplashActivityTest extends AppTestBase {

    /**
     * Counts only requests whose path is exactly /sms/login, so a test can compare the count
     * before and after the splash runs.
     */
    private long loginRequests() {
        return server.requests().stream().filter(r -> r.getPath().equals("/sms/login")).count();
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        // Agreeing without the box ticked is refused and nothing is stored.
        dialog.findViewById(R.id.dialog_btn_right).performClick();
        assertEquals("您需要先勾选同意《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(AppSettings.getPrivacyTipFirst().isEmpty());

        ((CheckBox) dialog.findViewById(R.id.include_shang_hai_login_checkbox)).setChecked(true);
        dialog.findViewById(R.id.dialog_btn_right).performClick();
        // With the box ticked, the dialog closes, consent is stored, and the splash finishes after
        // handing over to LoginActivity, since nobody is logged in.
        assertFalse(dialog.isShowing());
        assertFalse(AppSettings.getPrivacyTipFirst().isEmpty());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // dialog_btn_left refuses consent. It finishes the splash and leaves the stored value
        // empty, so the next start asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_left).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(AppSettings.getPrivacyTipFirst().isEmpty());
    }

    @Test
    public void laterStartsSkipTheDialogAndRouteByLoginState() {
        // Any non-empty value counts as agreed. With nobody logged in, routing goes straight to
        // login.
        AppSettings.setPrivacyTipFirst("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No dialog at all is shown on this start.
        assertEquals(null, ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredPasswordLoginIsReplayedSilentlyAndOpensHome() {
        logIn("zhangsan", "Passw0rd1");
        long logins = loginRequests();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one new /sms/login request shows that the stored credentials were sent again.
        assertEquals(logins + 1, loginRequests());
    }

    @Test
    public void aStoredLoginOlderThanTheExpiryIsNotReplayed() throws InterruptedException {
        logIn("zhangsan", "Passw0rd1");
        assertTrue(AppSettings.isFifteenFreeLogin());
        // Sets the login time a minute further back than AppConfig.tokenExpireTime.
        // isFifteenFreeLogin confirms the remember option was on, so only the age can stop the
        // replay.
        AppSettings.setLoginTime(System.currentTimeMillis() - AppConfig.tokenExpireTime - 60_000);
        long logins = loginRequests();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Draining lets any request the splash might have started finish before counting, so an
        // unchanged count means none was sent.
        drainRequests();
        assertEquals(logins, loginRequests());
    }
}

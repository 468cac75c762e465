/*
 * Checks what happens once the server's session expires. After a password login, the session is
 * renewed with the stored password and the failed request is repeated. A code login, or a renewal
 * the server refuses, ends on LoginActivity instead. After server.expireSessions, the next request
 * a screen makes finds its session expired.
 */
package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.ui.account_info.AccountInfoActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.UserSession;

public class SessionTest extends AppTestBase {

    @Test
    public void anExpiredSessionIsRenewedWithTheStoredPasswordAndTheRequestRetried() {
        logIn("zhangsan", "Passw0rd1");
        String before = UserSession.getAccessToken();
        server.expireSessions();
        // The account screen's first request meets the expired session. The user name appearing
        // shows the request was retried, and the changed token shows a new login took place.
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        TextView name = account.findViewById(R.id.tv_user_name);
        await(() -> "zhangsan".equals(name.getText().toString()));
        assertNotEquals(before, UserSession.getAccessToken());
    }

    @Test
    public void anExpiredCodeLoginSendsTheUserBackToLogin() {
        HomeActivity home = codeLoginThenExpire();
        Intent next = awaitStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRenewalTheServerFailsSendsTheUserBackToLogin() {
        logIn("zhangsan", "Passw0rd1");
        server.expireSessions();
        // With /sms/login taken down, the renewal login fails as well.
        server.takeDown("/sms/login");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), awaitStarted(home).getComponent().getClassName());
    }

    /**
     * Logs in by SMS code: it switches the form to the code type, asks for a code for the phone
     * number, reads the code the server recorded and submits it. awaitStarted waits until login
     * opens its next screen. The session is then expired, and HomeActivity is built so that its
     * request meets the expired session.
     */
    private HomeActivity codeLoginThenExpire() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_login_type).performClick();
        type(login.getWindow().getDecorView(), R.id.et_phone, "13800000001");
        login.findViewById(R.id.tv_phone_code).performClick();
        await(() -> server.codeSentTo("13800000001"));
        type(login.getWindow().getDecorView(), R.id.et_code, server.codeSentTo("13800000001"));
        login.findViewById(R.id.tv_login).performClick();
        awaitStarted(login);
        server.expireSessions();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

}

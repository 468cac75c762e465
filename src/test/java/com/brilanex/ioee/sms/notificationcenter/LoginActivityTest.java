package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.settings.AppSettings;
import app.util.UserSession;

public class LoginActivityTest extends AppTestBase {
    /**
     * Set anew before each test by openLoginScreen.
     */
    private LoginActivity login;

    @Before
    public void openLoginScreen() {
        login = openLogin();
    }

    private View root() {
        return login.getWindow().getDecorView();
    }

    /**
     * Home is started only after the login reply, so the start is awaited; afterwards the login
     * screen must be finishing, the user name stored and the token non-empty.
     */
    private void assertOpensHomeAs(String username) {
        Intent next = awaitStarted(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(username, UserSession.getStoredUserName());
        assertFalse(UserSession.getAccessToken().isEmpty());
    }


    private void switchToCodeLoginAndSendCode(String phone) {
        login.findViewById(R.id.tv_login_type).performClick();
        type(root(), R.id.et_phone, phone);
        login.findViewById(R.id.tv_phone_code).performClick();
        // The button text ends in the seconds unit only once the code was sent and the countdown
        // began, so the code can be read from the server after this wait.
        await(() -> ((TextView) login.findViewById(R.id.tv_phone_code)).getText().toString().endsWith("秒"));
        type(root(), R.id.et_code, server.codeSentTo(phone));
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        type(root(), R.id.et_account, "zhangsan");
        type(root(), R.id.et_password, "Passw0rd1");
        login.findViewById(R.id.tv_login).performClick();
        assertOpensHomeAs("zhangsan");
        // The stored user info holds the password as plain JSON, and the fifteen-day login flag is
        // set.
        assertTrue(AppSettings.getUserInfo().contains("\"password\":\"Passw0rd1\""));
        assertTrue(AppSettings.isFifteenFreeLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        type(root(), R.id.et_account, "zhangsan");
        type(root(), R.id.et_password, "wrongpass1");
        login.findViewById(R.id.tv_login).performClick();
        // The error dialog shows the server's own message for the failed login.
        TextView content = awaitDialogWith(R.id.dialog_content).findViewById(R.id.dialog_content);
        assertEquals("用户名或者密码错误", content.getText().toString());
        // Nothing was started, so the user stays on the login screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void codeLoginSendsACodeWithCountdownAndLogsIn() {
        switchToCodeLoginAndSendCode("13800000001");
        assertOpensHomeAs("zhangsan");
    }

    @Test
    public void riskAccountVerifiesWithAResentCode() {
        type(root(), R.id.et_account, "lisi");
        type(root(), R.id.et_password, "Passw0rd2");
        login.findViewById(R.id.tv_login).performClick();
        // lisi's login gets a verification dialog instead of the home screen.
        Dialog verify = awaitDialogWith(R.id.tv_verfication);
        String first = server.codeSentTo("13800000002");
        verify.findViewById(R.id.tv_resend).performClick();
        // Returning null while the server still holds the first code keeps await polling until the
        // resent code is there.
        String second = await(() -> first.equals(server.codeSentTo("13800000002")) ? null : server.codeSentTo("13800000002"));
        assertNotEquals(first, second);
        type(verify.getWindow().getDecorView(), R.id.verificationcodeview, second);
        // Typing the full code makes the verify button clickable.
        assertTrue(verify.findViewById(R.id.tv_verfication).isClickable());
        verify.findViewById(R.id.tv_verfication).performClick();
        assertOpensHomeAs("lisi");
    }

    @Test
    public void aSharedPhoneLetsTheUserChooseWhoLogsIn() {
        // The phone 13800000003 belongs to two users, so a dialog to choose between them appears
        // after the code login.
        switchToCodeLoginAndSendCode("13800000003");
        Dialog choose = awaitDialogWith(R.id.lv_user_list);
        ListView users = choose.findViewById(R.id.lv_user_list);
        assertEquals(2, users.getAdapter().getCount());
        // Choosing row 1 picks zhaoliu.
        users.performItemClick(null, 1, 1);
        choose.findViewById(R.id.tv_login).performClick();
        assertOpensHomeAs("zhaoliu");
    }

    @Test
    public void inputIsCheckedBeforeAnyRequest() {
        type(root(), R.id.et_account, "zhangsan");
        type(root(), R.id.et_password, "short");
        // A short password keeps the login button disabled.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());

        type(root(), R.id.et_password, "Passw0rd1");
        ((CheckBox) login.findViewById(R.id.ck_privacy)).setChecked(false);
        login.findViewById(R.id.tv_login).performClick();
        // With the privacy box unticked, the click shows the privacy dialog instead of logging in.
        assertEquals(login.getString(R.string.login_with_privacy),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());

        login.findViewById(R.id.tv_login_type).performClick();
        // This phone number is refused before any code is requested.
        type(root(), R.id.et_phone, "2380000000");
        login.findViewById(R.id.tv_phone_code).performClick();
        assertEquals(login.getString(R.string.login_phone_msg1),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        // No recorded request shows that every check above ran on the device.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void forgotPasswordAndPrivacyLinksOpenTheirPages() {
        login.findViewById(R.id.tv_forget_pwd_btn).performClick();
        // The reset-password page is started at once, while the privacy page below is awaited.
        assertEquals("https://portal.example/app/resetpsw.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        login.findViewById(R.id.tv_login_privacy).performClick();
        Intent privacy = awaitStarted(login);
        assertEquals(MiniWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://portal.example/app/privacy.html", privacy.getStringExtra("url"));
    }
}

package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.ui.account_info.AccountInfoActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.ChooseProjectActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.MyFocusProjectActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.AppSettings;
import app.util.UserSession;
import okhttp3.mockwebserver.RecordedRequest;

public class AccountTest extends AppTestBase {

    /**
     * Builds the screen after a fresh login and returns only once the user name from the server is
     * shown, so callers can act on loaded data.
     */
    private AccountInfoActivity openAccount() {
        logIn("zhangsan", "Passw0rd1");
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        TextView name = account.findViewById(R.id.tv_user_name);
        // await keeps running the main looper until the comparison turns true, or fails after its
        // deadline.
        await(() -> "zhangsan".equals(name.getText().toString()));
        return account;
    }

    private static String text(AccountInfoActivity account, int id) {
        return ((TextView) account.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTierAndFollowsTheAccountSettingsPage() {
        logIn("zhangsan", "Passw0rd1");
        // The home screen stores the user's profile first, as when the user comes from there.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The user object stays null until the home screen's profile reply has been stored, so
        // this wait makes sure the account screen opens with a profile present.
        await(() -> UserSession.getUser());
        AccountInfoActivity account = openAccount();
        assertEquals("张三", text(account, R.id.tv_project_name));
        assertEquals("13800000001", text(account, R.id.tv_phone));
        assertEquals("内部用户", text(account, R.id.tw_vip_text));
        // The asserts follow the post with no waiting, so the screen and the stored session must
        // both take the new phone number during the post itself.
        EventBus.getDefault().post(new EventMessage(4356, "{\"type\":1,\"phone\":\"13900000009\"}"));
        assertEquals("13900000009", text(account, R.id.tv_phone));
        assertEquals("13900000009", UserSession.getUser().getPhone());
    }

    @Test
    public void switchingPushOffDeletesTheAliasAndUnbindsIt() {
        AccountInfoActivity account = openAccount();
        account.findViewById(R.id.rl_jpush_switch).performClick();
        // The switch setting changes on the click itself; the server only learns of it later, so
        // the binding is awaited.
        assertEquals("off", AppSettings.getJpushSwitch());
        // A record whose binding field is "0" is the unbinding; orElse(null) keeps await polling
        // until the server has received it.
        JsonObject binding = await(() -> server.bindings().stream()
                .filter(b -> "0".equals(b.get("binding").getAsString())).findFirst().orElse(null));
        assertEquals("zhangsan", binding.get("alias").getAsString());
    }

    @Test
    public void logoutReturnsToLoginWithTheSessionCleared() {
        AccountInfoActivity account = openAccount();
        account.findViewById(R.id.rl_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right-hand button is the one that confirms the logout in the confirmation dialog.
        confirm.findViewById(R.id.dialog_btn_right).performClick();
        // The login screen is only started once the logout has gone through, so the start is
        // awaited rather than read straight away.
        Intent next = awaitStarted(account);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(account.isFinishing());
        // An empty stored user name shows that the session was cleared.
        assertEquals("", UserSession.getStoredUserName());
    }

    @Test
    public void customerServiceOpensTheDialer() {
        AccountInfoActivity account = openAccount();
        account.findViewById(R.id.rl_customer_service).performClick();
        // The phone dialog is a DialogFragment, which only becomes attached once the main looper
        // runs its pending transaction.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment phone = (DialogFragment) account.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        phone.requireView().findViewById(R.id.dialog_positive).performClick();
        Intent dial = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void focusProjectsAreChosenSavedSentWithRequestsAndLimited() {
        logIn("zhangsan", "Passw0rd1");
        // maxSelectNum 1 lets only one followed project be confirmed, which is the limit the toast
        // below enforces.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyFocusProjectActivity.class).putExtra("maxSelectNum", 1);
        MyFocusProjectActivity focus = Robolectric.buildActivity(MyFocusProjectActivity.class, open).setup().get();
        focus.findViewById(R.id.tv_select_project).performClick();
        Intent chooseIntent = shadowOf(focus).getNextStartedActivity();
        ChooseProjectActivity choose = Robolectric.buildActivity(ChooseProjectActivity.class, chooseIntent).setup().get();
        ListView projects = choose.findViewById(R.id.listView_project);
        // The server's data holds three projects; the list fills in after the reply, so the count
        // is awaited.
        await(() -> projects.getAdapter().getCount() == 3);
        projects.performItemClick(null, 0, 0);
        projects.performItemClick(null, 1, 1);
        choose.findViewById(R.id.tv_sure).performClick();
        // 1001 is the result code that the focus screen is then given below.
        assertEquals(1001, shadowOf(choose).getResultCode());

        // The result carries no data, so the focus screen must get the chosen projects from
        // somewhere other than the result intent; the two rows are awaited because they arrive
        // later.
        shadowOf(focus).receiveResult(chooseIntent, 1001, null);
        ListView followed = focus.findViewById(R.id.lv_project);
        await(() -> followed.getAdapter().getCount() == 2);
        // Both chosen projects arrive ticked: one more than allowed.
        focus.findViewById(R.id.tv_sure).performClick();
        // With two projects ticked and a limit of one, confirming only shows the toast and leaves
        // the screen open.
        assertEquals("最大可选项目数为1个", ShadowToast.getTextOfLatestToast());
        assertTrue(!focus.isFinishing());

        // Swipe-delete the second project, then confirm the first.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lays out the rows, so that child 1 is the second project; its menu view removes
        // that project from the list.
        followed.getChildAt(1).findViewById(R.id.menu).performClick();
        assertEquals(1, followed.getAdapter().getCount());
        focus.findViewById(R.id.tv_sure).performClick();
        assertTrue(focus.isFinishing());

        // The request count is noted first, so that only the first request made after the account
        // screen opens is checked.
        int before = server.requests().size();
        Robolectric.buildActivity(AccountInfoActivity.class).setup();
        RecordedRequest next = await(() -> server.requests().size() > before ? server.requests().get(before) : null);
        // "101" is the project left after the deletion, now sent as a header on the account
        // screen's request.
        assertEquals("101", next.getHeader("projectId"));
    }
}

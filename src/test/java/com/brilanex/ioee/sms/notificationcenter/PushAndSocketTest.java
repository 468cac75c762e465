/*
 * Exercises the push and live-socket paths against the test server that AppTestBase provides. It
 * covers a JPush notification arriving through JGReceive and being opened, directly or through the
 * JGCustomReceiver broadcast, the alias binding sent when JPush connects or the switch is turned
 * on, and the device detail screen's socket. Each test logs in first, drives the real receivers
 * and activities under Robolectric, and then waits with await on the server's recorded requests,
 * bindings or open sockets, because the app's network work completes asynchronously.
 */
package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.sms.notificationcenter.receiver.JGCustomReceiver;
import com.brilanex.ioee.sms.notificationcenter.receiver.JGReceive;
import com.brilanex.ioee.sms.notificationcenter.ui.account_info.AccountInfoActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.background.BackGroundSettingActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.device.DeviceDetailActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import app.settings.AppSettings;

public class PushAndSocketTest extends AppTestBase {

    /**
     * Returns a new message on every call. Its extras name subType event and objectId E10201, the
     * id that later shows up as deviceId=E10201 in the opened page's URL.
     */
    private static NotificationMessage notification() {
        NotificationMessage message = new NotificationMessage();
        message.msgId = "N5";
        message.notificationTitle = "故障";
        message.notificationExtras = "{\"subType\":\"event\",\"objectId\":\"E10201\"}";
        return message;
    }

    @Test
    public void anArrivingNotificationReloadsTheListsAndOpeningOneShowsItsPage() {
        logIn("zhangsan", "Passw0rd1");
        // Clicking the home tab at index 1 shows the list that calls equipment/query. That list
        // must be alive so that the push has something to reload.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RecyclerView) home.findViewById(R.id.home_recycler_view)).getChildAt(1).findViewById(R.id.root).performClick();
        await(() -> server.requests().stream().anyMatch(r -> r.getPath().endsWith("equipment/query")));
        // Lets outstanding requests finish, so the count taken next is stable and only the reloads
        // caused by the push add to it.
        drainQuietly();
        long before = server.requests().stream().filter(r -> r.getPath().endsWith("equipment/query")).count();
        Application app = RuntimeEnvironment.getApplication();
        new JGReceive().onNotifyMessageArrived(app, notification());
        // At least two new equipment/query calls must follow the push, which the test takes as
        // both lists being reloaded.
        await(() -> server.requests().stream().filter(r -> r.getPath().endsWith("equipment/query")).count() >= before + 2);

        // Opening routes through HomeActivity with the notification's data rather than straight to
        // the detail page.
        new JGReceive().onNotifyMessageOpened(app, notification());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        // HomeActivity is built with the intent the receiver started. It then opens the page whose
        // url extra ends in deviceId=E10201, the objectId from the extras.
        HomeActivity fromPush = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        assertEquals("https://portal.example/app/deviceDetail.html?deviceId=E10201",
                shadowOf(fromPush).getNextStartedActivity().getStringExtra("url"));
        // Opening the notification also marks message N5 as read on the server.
        await(() -> server.isRead("N5"));

        // The broadcast form of the same tap reaches the same page.
        Bundle extras = new Bundle();
        // These are the extra keys JPush uses in its opened broadcast. The raw extras JSON must
        // come through unchanged as extra_notification_data.
        extras.putString("cn.jpush.android.EXTRA", notification().notificationExtras);
        extras.putString("cn.jpush.android.MSG_ID", "N5");
        new JGCustomReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtras(extras));
        Intent broadcastOpened = shadowOf(app).getNextStartedActivity();
        assertEquals("{\"subType\":\"event\",\"objectId\":\"E10201\"}", broadcastOpened.getStringExtra("extra_notification_data"));
    }

    /**
     * Lets a test that declares no checked exceptions call drainRequests. An interruption becomes
     * an AssertionError and fails the test.
     */
    private void drainQuietly() {
        try {
            drainRequests();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void connectingAndSwitchingOnBindTheAliasAndTheLogShowsIt() {
        logIn("zhangsan", "Passw0rd1");
        Application app = RuntimeEnvironment.getApplication();
        // Initialising JPush starts the connection. On connect the app sends a binding with
        // binding "1", the logged-in user's name as alias and the registration ID; await returns
        // the first such binding.
        JPushInterface.init(app);
        JsonObject onConnect = await(() -> server.bindings().stream().filter(b -> "1".equals(b.get("binding").getAsString())).findFirst().orElse(null));
        assertEquals("zhangsan", onConnect.get("alias").getAsString());
        assertEquals(JPushInterface.getRegistrationID(app), onConnect.get("regId").getAsString());

        // The switch starts off, so the click on rl_jpush_switch turns it on. bound records how
        // many bindings existed before, so the wait looks only at the next one, which must again
        // be a bind ("1").
        AppSettings.setJpushSwitch("off");
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        int bound = server.bindings().size();
        account.findViewById(R.id.rl_jpush_switch).performClick();
        assertEquals("on", AppSettings.getJpushSwitch());
        await(() -> server.bindings().size() > bound && "1".equals(server.bindings().get(bound).get("binding").getAsString()));

        // The background settings screen shows a log that includes the registration ID, the
        // connection line ending in true and the alias operation result.
        BackGroundSettingActivity log = Robolectric.buildActivity(BackGroundSettingActivity.class).setup().get();
        String shown = ((TextView) log.findViewById(R.id.tv_registration_id)).getText().toString();
        assertTrue(shown.contains(JPushInterface.getRegistrationID(app)));
        assertTrue(shown.contains("极光连接true"));
        assertTrue(shown.contains("极光别名操作结果"));
    }

    @Test
    public void theLiveSocketOpensReceivesANotifyMessageAndClosesWithTheScreen() throws Exception {
        logIn("zhangsan", "Passw0rd1");
        // Started from outside, as `am start -n` does: only an exported activity may be.
        Intent start = new Intent().setComponent(ComponentName.unflattenFromString(
                "com.brilanex.ioee.sms.notificationcenter/.ui.device.DeviceDetailActivity"));
        // getActivityInfo reads the manifest, so this fails if DeviceDetailActivity stops being
        // exported.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(start.getComponent(), 0).exported);
        ActivityController<DeviceDetailActivity> controller = Robolectric.buildActivity(DeviceDetailActivity.class, start).setup();
        DeviceDetailActivity detail = controller.get();
        TextView status = detail.findViewById(R.id.tv_open_socket_is);
        // Clicking tv_open_socket must open exactly one socket on the server.
        detail.findViewById(R.id.tv_open_socket).performClick();
        await(() -> server.openSockets() == 1);
        // The status label is clicked on each poll before its text is read, so the wait ends only
        // once a click shows the connected text.
        await(() -> {
            detail.findViewById(R.id.tv_open_socket_is).performClick();
            return "连接成功".equals(status.getText().toString());
        });
        // After the server pushes a message over the open socket, the same click-and-read loop
        // must see notify.
        server.push("N9", "I9");
        await(() -> {
            detail.findViewById(R.id.tv_open_socket_is).performClick();
            return "notify".equals(status.getText().toString());
        });
        // Destroying the activity through its controller must close the socket, which the server
        // then counts as zero open.
        controller.destroy();
        await(() -> server.openSockets() == 0);
    }
}

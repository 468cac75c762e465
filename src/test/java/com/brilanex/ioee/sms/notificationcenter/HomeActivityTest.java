package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.ui.account_info.AccountInfoActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.MyFocusProjectActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestBase {

    /**
     * A second call replaces the stored session, which is how one test switches from one user to
     * another.
     */
    private HomeActivity openHomeAs(String user, String password) {
        logIn(user, password);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The child at index matches the tab's position only while all the tabs are laid out, which
     * holds for the four tabs here.
     */
    private static View tab(HomeActivity home, int index) {
        return ((RecyclerView) home.findViewById(R.id.home_recycler_view)).getChildAt(index).findViewById(R.id.root);
    }

    @Test
    public void fourTabsInOrderWithTheStatisticTabClosedToLiteUsers() {
        HomeActivity home = openHomeAs("zhangsan", "Passw0rd1");
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        tab(home, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // zhangsan may open tab 3, while the user zhaoliu below may not.
        assertTrue(tab(home, 3).isEnabled());

        HomeActivity lite = openHomeAs("zhaoliu", "Passw0rd4");
        // The tab is only disabled once the user's data has arrived, so this is awaited; a
        // disabled tab is also drawn at half alpha.
        await(() -> !tab(lite, 3).isEnabled());
        assertEquals(0.5f, tab(lite, 3).getAlpha(), 0f);
    }

    @Test
    public void backTwiceLeavesAndEventsFinishOrSendToLogin() {
        HomeActivity home = openHomeAs("zhangsan", "Passw0rd1");
        // The first back press leaves the screen open and the second one finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // A new home screen is built because the first one has finished; the events must reach
        // this new one.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EventBus.getDefault().post(new EventMessage(4104, "提示"));
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
        // Event 4102 starts the login screen and finishes the home screen during the post, so both
        // are checked straight away.
        EventBus.getDefault().post(new EventMessage(4102));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theOverviewShowsTheUsersDataAndLeadsOn() {
        HomeActivity home = openHomeAs("zhangsan", "Passw0rd1");
        TextView name = home.findViewById(R.id.tv_user_name);
        await(() -> "张三".equals(name.getText().toString()));
        TextView project = home.findViewById(R.id.tv_project_name);
        await(() -> "滨江花园物业".equals(project.getText().toString()));
        TextView callbacks = home.findViewById(R.id.tv_callback_num);
        await(() -> "5".equals(callbacks.getText().toString()));
        await(() -> home.findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
        ProgressBar elevators = home.findViewById(R.id.pb_elevator);
        await(() -> elevators.getMax() > 0);
        // 15 and 3 come from the server's data for this user.
        assertEquals(15, elevators.getMax());
        assertEquals(3, elevators.getProgress());

        home.findViewById(R.id.iv_persion).performClick();
        assertEquals(AccountInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.rl_project_name).performClick();
        Intent focus = shadowOf(home).getNextStartedActivity();
        assertEquals(MyFocusProjectActivity.class.getName(), focus.getComponent().getClassName());
        // The focus screen is opened with a limit of 2.
        assertEquals(2, focus.getIntExtra("maxSelectNum", 0));
        home.findViewById(R.id.iv_msg).performClick();
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals("https://portal.example/app/news.html", news.getStringExtra("url"));
        assertEquals("通知", news.getStringExtra("title"));
    }

    @Test
    public void anOpenedNotificationOpensItsPageAndIsMarkedRead() {
        logIn("zhangsan", "Passw0rd1");
        // Each row pairs a notification subType with the page URL it must open; ids lines up with
        // the rows by index.
        String[][] cases = {
                {"callback", "https://portal.example/app/detailServe.html?id=C300&callBackId=C300"},
                {"event", "https://portal.example/app/deviceDetail.html?deviceId=E10105"},
                {"announcement", "https://portal.example/app/news.html?other=1"},
                {"maintenance", "https://portal.example/app/maintenance.html?id=J1001"},
                {"eSign", "https://paperless.portal.example/#/login?platform=android"}};
        // The announcement's id N2 and the eSign id x do not appear in their URLs, so those pages
        // do not depend on the object id.
        String[] ids = {"C300", "E10105", "N2", "J1001", "x"};
        for (int i = 0; i < cases.length; i++) {
            Intent opened = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                    .putExtra("extra_notification_data", "{\"subType\":\"" + cases[i][0] + "\",\"objectId\":\"" + ids[i] + "\"}")
                    .putExtra("extra_notification_msg_id", "N1");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
            // The page is started during setup, so it can be read at once.
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(cases[i][1], page.getStringExtra("url"));
        }
        await(() -> server.isRead("N1"));
    }
}

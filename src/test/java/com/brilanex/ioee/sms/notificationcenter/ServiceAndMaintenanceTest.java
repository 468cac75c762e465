/*
 * Covers the service tab and the maintenance screens against the test server. It checks which
 * service entries and shortcuts appear for the logged-in user's authorities, where each one opens,
 * the maintenance calendar's day marks, filters and paging, and the maintenance search. Each test
 * logs in as zhangsan, builds the real activity with Robolectric and uses await for the
 * asynchronous loads before clicking. shadowOf(...).getNextStartedActivity() then shows which page
 * a click asked for, by class name or by its url extra.
 */
package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.sms.notificationcenter.ui.background.BackGroundSettingActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.maintenance_calendar.MaintenanceCalendarActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.searchMaintenance.SearchMaintenanceActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;
import com.haibin.calendarview.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.device.view.list.ServiceListFragment;
import app.util.UserSession;

public class ServiceAndMaintenanceTest extends AppTestBase {

    @Test
    public void serviceEntriesFollowAuthoritiesWithBadgesAndOpenTheirPages() {
        logIn("zhangsan", "Passw0rd1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The overview stores the user's authorities, which the service tab reads when shown.
        await(() -> UserSession.getUser());
        ((RecyclerView) home.findViewById(R.id.home_recycler_view)).getChildAt(2).findViewById(R.id.root).performClick();
        // The service tab is found among the home's fragments after its tab at index 2 is clicked.
        // get() fails the test if no such fragment was added.
        ServiceListFragment services = (ServiceListFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceListFragment).findFirst().get();
        View root = services.requireView();
        RecyclerView entries = root.findViewById(R.id.service_recycler_view);
        // zhangsan must see two entries and the hetong, e_signature and invoice shortcuts, while
        // nianjian stays GONE. The waits cover authorities that arrive after the list is first
        // drawn.
        await(() -> entries.getAdapter().getItemCount() == 2);
        await(() -> root.findViewById(R.id.tv_hetong).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.tv_nianjian).getVisibility());
        await(() -> root.findViewById(R.id.tv_e_signature).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.invoice_container_frame).getVisibility());

        // Idling the main looper lays out the RecyclerView so that getChildAt returns the two
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        // Entry 0 opens the web page with the serve.html url, and entry 1 opens the native
        // MaintenanceCalendarActivity.
        entries.getChildAt(0).performClick();
        assertEquals("https://portal.example/app/serve.html", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        entries.getChildAt(1).performClick();
        assertEquals(MaintenanceCalendarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.ll_e_signature).performClick();
        assertEquals("https://paperless.portal.example/#/login?platform=android", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        // A long click on tv_name opens BackGroundSettingActivity.
        root.findViewById(R.id.tv_name).performLongClick();
        assertEquals(BackGroundSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The home pager may destroy the tab's view and build it again while the tab lives on.
        home.getSupportFragmentManager().beginTransaction().detach(services).commitNow();
        // No await here: the rebuilt list must show both entries at once, from state the fragment
        // kept while its view was gone.
        home.getSupportFragmentManager().beginTransaction().attach(services).commitNow();
        RecyclerView rebuilt = services.requireView().findViewById(R.id.service_recycler_view);
        assertEquals(2, rebuilt.getAdapter().getItemCount());
    }

    /**
     * The w411dp-h891dp qualifier gives this test a fixed screen size in dp, so the calendar and
     * the job list lay out the same way on every run.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theCalendarMarksTheMonthAndListsTheChosenDaysJobs() {
        logIn("zhangsan", "Passw0rd1");
        MaintenanceCalendarActivity calendar = Robolectric.buildActivity(MaintenanceCalendarActivity.class).setup().get();
        // Scheme keys use the yyyyMMdd form in Locale.ROOT, so the digits are ASCII whatever the
        // default locale is.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        Calendar marked = await(() -> calendar.getSchemeMap().get(today));
        assertTrue(marked.j().get(0).a().toString().contains("DONE"));

        RecyclerView jobs = calendar.findViewById(R.id.recycler_view);
        // The first page holds 15 jobs. The done filter's result has 13, and scrolling to the last
        // of 15 loads a second page for a total of 17.
        await(() -> jobs.getAdapter().getItemCount() == 15);
        // Scrolled before the new filter's first page arrives: no page of the old list is asked for.
        calendar.findViewById(R.id.ll_filter_done).performClick();
        jobs.scrollToPosition(14);
        await(() -> jobs.getAdapter().getItemCount() == 13);
        calendar.findViewById(R.id.ll_filter_all).performClick();
        await(() -> jobs.getAdapter().getItemCount() == 15);
        // Scrolling to row 14, the last row of the first page, asks for the next page, which adds
        // 2 rows for a total of 17.
        jobs.scrollToPosition(14);
        await(() -> jobs.getAdapter().getItemCount() == 17);

        calendar.findViewById(R.id.ll_filter_done).performClick();
        await(() -> jobs.getAdapter().getItemCount() == 13);
        // Scrolls back and idles so that row 0 is laid out before it is clicked. The first done
        // job, J1001, opens in MiniWebActivity with its maintenance url.
        jobs.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        jobs.getChildAt(0).performClick();
        Intent page = shadowOf(calendar).getNextStartedActivity();
        assertEquals(MiniWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://maintenance.example/app/maintenance.html?id=J1001", page.getStringExtra("url"));

        // The search icon leads to SearchMaintenanceActivity.
        calendar.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchMaintenanceActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void maintenanceSearchPagesOpensJobsAndShowsWhenNothingMatches() {
        logIn("zhangsan", "Passw0rd1");
        // Typing into et_search starts the search without a submit button. "J10" matches 15 jobs
        // on the first page and 27 after the next page loads.
        SearchMaintenanceActivity search = Robolectric.buildActivity(SearchMaintenanceActivity.class).setup().get();
        EditText key = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.search_recycler_view);
        key.setText("J10");
        await(() -> results.getAdapter().getItemCount() == 15);
        results.scrollToPosition(14);
        await(() -> results.getAdapter().getItemCount() == 27);
        results.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        results.getChildAt(0).performClick();
        // Search results open their job through the portal's maintenance url, not the maintenance
        // host used by the calendar.
        assertEquals("https://portal.example/app/maintenance.html?id=J1001", shadowOf(search).getNextStartedActivity().getStringExtra("url"));

        // A key that matches nothing must bring up tv_no_data, and tv_cancel finishes the screen.
        key.setText("没有这个工单");
        TextView none = search.findViewById(R.id.tv_no_data);
        await(() -> none.getVisibility() == View.VISIBLE);
        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}

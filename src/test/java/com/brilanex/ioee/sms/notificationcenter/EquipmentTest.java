package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.search.SearchActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.web.MiniWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.device.view.list.DeviceChildFragment;
import app.device.view.list.DeviceFragment;

public class EquipmentTest extends AppTestBase {

    /**
     * Only requests whose path ends in equipment/query are counted, so other traffic does not look
     * like a reload.
     */
    private long queries() {
        return server.requests().stream().filter(r -> r.getPath().endsWith("equipment/query")).count();
    }

    /**
     * Takes the child at position tab in the child fragment manager, so it relies on that order
     * being 0 for the normal list and 1 for the fault list.
     */
    private static RecyclerView list(DeviceFragment equipment, int tab) {
        Fragment child = equipment.getChildFragmentManager().getFragments().get(tab);
        return ((DeviceChildFragment) child).requireView().findViewById(R.id.device_child_recycler_view);
    }

    @Test
    public void normalAndFaultListsPageFilterReloadAndOpenTheDetailPage() {
        logIn("zhangsan", "Passw0rd1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RecyclerView) home.findViewById(R.id.home_recycler_view)).getChildAt(1).findViewById(R.id.root).performClick();
        DeviceFragment equipment = (DeviceFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceFragment).findFirst().get();
        TextView normalTab = equipment.requireView().findViewById(R.id.tab0);
        TextView faultTab = equipment.requireView().findViewById(R.id.tab1);
        // The tab titles carry the totals from the server, 18 normal and 4 faulty, and they change
        // only after the reply.
        await(() -> normalTab.getText().toString().equals("正常设备(18)") && faultTab.getText().toString().equals("故障设备(4)"));

        RecyclerView normal = list(equipment, 0);
        // The first page holds 15 of the 18 normal devices; scrolling to row 14 loads the
        // remaining 3.
        await(() -> normal.getAdapter() != null && normal.getAdapter().getItemCount() == 15);
        normal.scrollToPosition(14);
        await(() -> normal.getAdapter().getItemCount() == 18);

        normal.scrollToPosition(0);
        // The idle lays out the rows again after scrolling back, so that child 0 is the first
        // device.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        normal.getChildAt(0).findViewById(R.id.root).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MiniWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://app-portal.example/app/deviceDetail.html", detail.getStringExtra("url"));

        // The filter button shows the filter panel; the online filter then brings the list down to
        // 9 devices.
        equipment.requireView().findViewById(R.id.filter_img_btn).performClick();
        assertEquals(View.VISIBLE, equipment.requireView().findViewById(R.id.ll_filter_div).getVisibility());
        equipment.requireView().findViewById(R.id.filter_online).performClick();
        await(() -> normal.getAdapter().getItemCount() == 9);

        long before = queries();
        EventBus.getDefault().post(new EventMessage(4100));
        // Event 4100 must cause at least two new equipment queries, which are awaited because they
        // are sent asynchronously.
        await(() -> queries() >= before + 2);

        // The home pager may destroy the tab's view and build it again while the tab lives on.
        home.getSupportFragmentManager().beginTransaction().detach(equipment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(equipment).commitNow();
        ((RecyclerView) home.findViewById(R.id.home_recycler_view)).getChildAt(0).findViewById(R.id.root).performClick();
        ((RecyclerView) home.findViewById(R.id.home_recycler_view)).getChildAt(1).findViewById(R.id.root).performClick();
        ViewPager pager = equipment.requireView().findViewById(R.id.viewpager);
        // The rebuilt view gets its pager adapter only later, so the adapter is awaited before a
        // tab is clicked.
        await(() -> pager.getAdapter() != null);
        equipment.requireView().findViewById(R.id.tab1).performClick();
        // The tab click moves the pager at once, with no waiting.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView faults = list(equipment, 1);
        await(() -> faults.getAdapter() != null && faults.getAdapter().getItemCount() == 4);
    }

    @Test
    public void searchFindsPagesAndShowsWhenNothingMatches() {
        logIn("zhangsan", "Passw0rd1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.search_recycler_view);
        // Changing the text alone starts a search: 15 matches on the first page and 22 after
        // scrolling.
        key.setText("号");
        await(() -> results.getAdapter().getItemCount() == 15);
        results.scrollToPosition(14);
        await(() -> results.getAdapter().getItemCount() == 22);

        key.setText("电梯");
        // The keyboard's search action also runs the search, bringing back 15 results for the new
        // text.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getAdapter().getItemCount() == 15);

        key.setText("没有这台");
        TextView none = search.findViewById(R.id.tv_no_data);
        // A key with no match shows the no-data view, which is awaited because it depends on the
        // reply.
        await(() -> none.getVisibility() == View.VISIBLE);
        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}

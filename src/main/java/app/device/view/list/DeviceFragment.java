/*
 * Shows devices on two pager pages with matching tabs, a search entry and a filter panel. Each
 * time the fragment becomes visible, loadDevices creates the presenter if needed and asks it for
 * the connection status. The DeviceStatusView callback showConnectedStatus then builds the pages
 * and tabs, but only while the pager has no adapter. Listeners keep the sliding strip, the two
 * custom tab views and the pager in step. Filter buttons pass a filter value to every child page
 * and post event 4100, which this fragment's own subscriber turns into another status query;
 * EventBus registration spans onCreate to onDestroy.
 */
package app.device.view.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.model.request.ConnectedStatusResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.EquipmentListResultModel;
import com.brilanex.ioee.sms.notificationcenter.ui.home.DevicePresenter;
import com.brilanex.ioee.sms.notificationcenter.ui.search.SearchActivity;
import com.brilanex.ioee.sms.notificationcenter.widget.tab.TabStyle1View;

import app.device.view.DeviceStatusView;
import app.ui.BaseLazyFragment;
import app.ui.FragmentPageAdapter;
import app.util.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceFragment extends BaseLazyFragment implements DeviceStatusView, View.OnClickListener {
    /**
     * Created by the first loadDevices call that finds a host activity; while detached it stays
     * null and loadDevices does nothing.
     */
    @Nullable
    public DevicePresenter presenter;

    /**
     * Shared by the pager adapter and applyFilter. setupTabs refills it with exactly two pages, so
     * index 0 belongs to tab0 and index 1 to tab1.
     */
    @NotNull
    public ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
    /**
     * Placeholders until setupTabs sets the real labels; updateTabCount hands this array to the
     * sliding strip again each time it runs.
     */
    @NotNull
    public String[] tabTitles = new String[]{"", ""};

    /**
     * Runs from the delayed retry in showSecondPage, when the view may already be gone, so it
     * checks getView as well as the page count. If there are still fewer than two pages it does
     * nothing and does not schedule another try.
     */
    public static final void selectSecondPage(DeviceFragment fragment) {
        ArrayList<BaseLazyFragment> fragments = fragment.getFragments();
        if (fragments != null && fragments.size() > 1 && fragment.getView() != null) {
            ((ViewPager) fragment.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Every time the fragment turns visible it queries the status again, then posts an
     * EventMessage of type 4101.
     */
    @Override
    public void setUserVisible() {
        super.setUserVisible();
        LogUtil.verbose("DeviceFragment onvisible");
        loadDevices();
        EventBus.getDefault().post(new EventMessage(4101));
    }

    @Override
    public void initViews(@Nullable View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_divice;
    }

    @NotNull
    public final ArrayList<BaseLazyFragment> getFragments() {
        return this.fragments;
    }

    /**
     * Null until setupTabs assigns it, and the getter returns it without a check.
     */
    public FragmentPageAdapter homePagerAdapter;

    @NotNull
    public final FragmentPageAdapter getHomePagerAdapter() {
        return this.homePagerAdapter;
    }

    /**
     * If the status reply has not built the pages yet, one retry runs 500 ms later on the pager's
     * queue. If the pages exist by then it switches; otherwise nothing happens.
     */
    public final void showSecondPage() {
        ArrayList<BaseLazyFragment> fragments = this.fragments;
        if (fragments != null && fragments.size() > 1) {
            ((ViewPager) this.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        } else {
            // pages are not there yet; try again after a short delay
            ((ViewPager) this.getView().findViewById(R.id.viewpager)).postDelayed(() -> selectSecondPage(DeviceFragment.this), 500L);
        }

    }

    /**
     * Unlike showSecondPage there is no retry: with no pages the call is simply dropped.
     */
    public final void showFirstPage() {
        ArrayList<BaseLazyFragment> fragments = this.fragments;
        if (fragments != null && fragments.size() > 0) {
            ((ViewPager) this.getView().findViewById(R.id.viewpager)).setCurrentItem(0);
        }

    }

    /**
     * takeView runs only once, when the presenter is created; queryConnectedStatus runs on every
     * call.
     */
    public final void loadDevices() {
        if (presenter == null) {
            FragmentActivity activity = getActivity();
            presenter = activity == null ? null : new DevicePresenter(activity);
            if (presenter != null)
                presenter.takeView(this);
        }
        if (presenter != null)
            presenter.queryConnectedStatus();
    }

    public final void setupTabs(ConnectedStatusResponseModel statusResponseModel) {
        // Cleared first so that a repeated build replaces the two pages instead of appending more.
        // The old pages leave the child manager too, else the new pager would show them again.
        FragmentTransaction stalePages = this.getChildFragmentManager().beginTransaction();
        for (BaseLazyFragment page : this.fragments) {
            stalePages.remove(page);
        }
        // Committed synchronously so the old pages are gone before the new adapter adds its pages.
        // The state-loss variant does not throw if state was already saved.
        stalePages.commitNowAllowingStateLoss();
        this.fragments.clear();
        // The "0" and "1" keys are the same values updateTabCount uses to choose tab0 or tab1.
        DeviceChildFragment normalFragment = DeviceChildFragment.Companion.newInstance("0");
        DeviceChildFragment errorFragment = DeviceChildFragment.Companion.newInstance("1");

        this.fragments.add(normalFragment);
        this.fragments.add(errorFragment);
        // The statusResponseModel argument is never read; the pages are built the same way for any
        // reply.
        this.setHomePagerAdapter(new FragmentPageAdapter(this.getChildFragmentManager(), this.fragments));
        ((ViewPager) this.getView().findViewById(R.id.viewpager)).setAdapter(this.getHomePagerAdapter());
        ((ViewPager) this.getView().findViewById(R.id.viewpager)).setClipChildren(false);
        ((ViewPager) this.getView().findViewById(R.id.viewpager)).setOffscreenPageLimit(this.fragments.size());

        ((TabStyle1View) this.getView().findViewById(R.id.tab0)).setText(getString(R.string.nomal_device));
        ((TabStyle1View) this.getView().findViewById(R.id.tab1)).setText(getString(R.string.error_device));

        this.tabTitles = new String[]{getString(R.string.nomal_device),
            getString(R.string.error_device)
        };

        ((SlidingTabLayout) this.getView().findViewById(R.id.tablayout)).setViewPager((ViewPager) this.getView().findViewById(R.id.viewpager), tabTitles);

        ((TabStyle1View) this.getView().findViewById(R.id.tab0)).setSelected(true);
        ((TabStyle1View) this.getView().findViewById(R.id.tab1)).setSelected(false);
        ((SlidingTabLayout) this.getView().findViewById(R.id.tablayout)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ((SlidingTabLayout) DeviceFragment.this.getView().findViewById(R.id.tablayout)).setCurrentTab(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        ((ViewPager) this.getView().findViewById(R.id.viewpager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Both custom tabs are cleared and then the one for the new page is selected, so the
            // selection follows swipes as well as clicks. A position other than 0 or 1 leaves both
            // tabs unselected.
            @Override
            public void onPageSelected(int position) {
                ((TabStyle1View) DeviceFragment.this.getView().findViewById(R.id.tab0)).setSelected(false);
                ((TabStyle1View) DeviceFragment.this.getView().findViewById(R.id.tab1)).setSelected(false);
                switch (position) {
                    case 0:
                        ((TabStyle1View) DeviceFragment.this.getView().findViewById(R.id.tab0)).setSelected(true);
                        break;
                    case 1:
                        ((TabStyle1View) DeviceFragment.this.getView().findViewById(R.id.tab1)).setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        (this.getView().findViewById(R.id.rl_search)).setOnClickListener(this);
        ((TabStyle1View) this.getView().findViewById(R.id.tab0)).setOnClickListener(this);
        ((TabStyle1View) this.getView().findViewById(R.id.tab1)).setOnClickListener(this);
        (this.getView().findViewById(R.id.filter_img_btn)).setOnClickListener(this);
        (this.getView().findViewById(R.id.filter_all)).setOnClickListener(this);
        (this.getView().findViewById(R.id.filter_all)).setSelected(true);
        (this.getView().findViewById(R.id.ll_filter_div)).setVisibility(View.GONE);
        (this.getView().findViewById(R.id.filter_online)).setOnClickListener(this);
        (this.getView().findViewById(R.id.filter_offline)).setOnClickListener(this);
    }

    @Override
    public void showEquipmentList(@Nullable EquipmentListResultModel equipmentListResultModel) {

    }

    @Override
    public void showError(@NotNull String msg) {
    }

    /**
     * A null reply is ignored; a non-null one is used only as the trigger to build the tabs.
     */
    @Override
    public void showConnectedStatus(@Nullable ConnectedStatusResponseModel statusResponseModel) {

        if (statusResponseModel != null) {
            setupTabsIfEmpty(statusResponseModel);
        }


    }

    /**
     * Tabs are built once per view. Later status responses do not rebuild them, but a view rebuilt
     * while the fragment lives gets its pager, tabs and handlers again.
     */
    public final void setupTabsIfEmpty(ConnectedStatusResponseModel statusResponseModel) {
        // A null adapter marks tabs that are not built yet. The check also skips the build when
        // the view no longer exists.
        if (this.getView() != null && ((ViewPager) this.getView().findViewById(R.id.viewpager)).getAdapter() == null) {
            setupTabs(statusResponseModel);
        }
    }

    public final void setHomePagerAdapter(@NotNull FragmentPageAdapter homePagerAdapter) {
        this.homePagerAdapter = homePagerAdapter;
    }

    /**
     * For example, ("1", 3) sets tab1 to the error label followed by "(3)". Any other status
     * leaves both labels unchanged but still attaches the pager again with the plain labels in
     * tabTitles.
     */
    public final synchronized void updateTabCount(@NotNull String errorStatus, int number) {
        if ("0".equals(errorStatus)) {
            ((TabStyle1View) this.getView().findViewById(R.id.tab0)).setText(this.getString(R.string.nomal_device) + "(" + number + ")");
        } else if ("1".equals(errorStatus)) {
            ((TabStyle1View) this.getView().findViewById(R.id.tab1)).setText(this.getString(R.string.error_device) + "(" + number + ")");
        }

        ((SlidingTabLayout) this.getView().findViewById(R.id.tablayout)).setViewPager((ViewPager) this.getView().findViewById(R.id.viewpager), this.tabTitles);
    }

    // cubeInstalled: "2" = all, "1" = online, "0" = offline
    public final void applyFilter(@NotNull String cubeInstalled) {
        // Does nothing, and posts nothing, until the pages exist. Pages that are not
        // DeviceChildFragment are skipped.
        ArrayList<BaseLazyFragment> fragments = this.fragments;
        if (fragments != null && fragments.size() > 0) {
            for (BaseLazyFragment fragment : this.fragments) {
                DeviceChildFragment temp = fragment instanceof DeviceChildFragment ? (DeviceChildFragment) fragment : null;
                if (temp == null) continue;
                temp.setCubeInstalled(cubeInstalled);
            }
            // Posted once per filter change. onReceiveMsg in this fragment receives it and calls
            // loadDevices.
            EventBus.getDefault().post(new EventMessage(4100));
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }

        // The tab views switch pages without animation.
        switch (v.getId()) {
            case R.id.tab0:
                ((ViewPager) getView().findViewById(R.id.viewpager)).setCurrentItem(0, false);
                break;
            case R.id.tab1: {
                ((ViewPager) this.getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
                break;
            }
            case R.id.rl_search: {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            }
            // filter_img_btn is selected only while online or offline is active, so the icon shows
            // that a narrowing filter is on.
            case R.id.filter_all: {
                (this.getView().findViewById(R.id.filter_img_btn)).setSelected(false);
                (this.getView().findViewById(R.id.filter_all)).setSelected(true);
                (this.getView().findViewById(R.id.filter_online)).setSelected(false);
                (this.getView().findViewById(R.id.filter_offline)).setSelected(false);
                this.applyFilter("2");
                break;
            }
            case R.id.filter_online: {
                (this.getView().findViewById(R.id.filter_img_btn)).setSelected(true);
                (this.getView().findViewById(R.id.filter_all)).setSelected(false);
                (this.getView().findViewById(R.id.filter_online)).setSelected(true);
                (this.getView().findViewById(R.id.filter_offline)).setSelected(false);
                this.applyFilter("1");
                break;
            }
            case R.id.filter_offline: {
                (this.getView().findViewById(R.id.filter_img_btn)).setSelected(true);
                (this.getView().findViewById(R.id.filter_all)).setSelected(false);
                (this.getView().findViewById(R.id.filter_online)).setSelected(false);
                (this.getView().findViewById(R.id.filter_offline)).setSelected(true);
                this.applyFilter("0");
                break;
            }

            // Toggles the panel between VISIBLE and GONE; setupTabs starts it GONE. Picking a
            // filter does not close it.
            case R.id.filter_img_btn: {
                if ((this.getView().findViewById(R.id.ll_filter_div)).getVisibility() == View.VISIBLE) {
                    (this.getView().findViewById(R.id.ll_filter_div)).setVisibility(View.GONE);
                } else {
                    (this.getView().findViewById(R.id.ll_filter_div)).setVisibility(View.VISIBLE);
                }
                break;
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription lasts for the whole fragment lifetime, not just while its view exists.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveMsg(@Nullable EventMessage msg) {
        // getType is checked for null before the comparison so the boxed value is never unboxed as
        // null. Only type 4100 triggers a reload.
        if (msg != null && (msg.getType() != null && msg.getType() == 4100)) {
            loadDevices();
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

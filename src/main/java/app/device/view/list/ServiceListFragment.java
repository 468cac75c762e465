/*
 * Fragment that shows a service menu shaped by the signed-in user's authorities. It has a
 * single-column list of entries, fixed links to contract, annual-inspection, e-signature and
 * invoice web pages, and badges driven by separate REST calls. Each setUserVisible call creates
 * the presenter if needed and asks it for user info, fires the two notice requests, and re-lays
 * out the e-signature/invoice row, which can also start the pending-sign count request. The
 * presenter answers through showUserInfoResult, which refills navigationList in place so the
 * adapter built in onViewCreated sees the change. Network results are handled on the main thread
 * and dropped if the view is gone by then.
 */
package app.device.view.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.EventMessage;
import com.brilanex.ioee.sms.notificationcenter.bean.NavigationBean;
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.ui.background.BackGroundSettingActivity;
import com.brilanex.ioee.sms.notificationcenter.ui.home.ServiceListPresenter;
import com.brilanex.ioee.sms.notificationcenter.ui.maintenance_calendar.MaintenanceCalendarActivity;

import app.device.view.UserInfoView;
import app.ui.BaseLazyFragment;
import app.util.ActivityUtil;
import app.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServiceListFragment extends BaseLazyFragment implements UserInfoView {
    /**
     * Built once in onViewCreated and kept when the view is re-created; showUserInfoResult checks
     * it for null because a response can arrive before any view exists.
     */
    @Nullable
    public ServiceListAdapter adapter;
    /**
     * The same list object the adapter was given; only showUserInfoResult fills it, and the item
     * click handler reads it by position.
     */
    @NotNull
    public ArrayList<NavigationBean> navigationList = new ArrayList<>();

    /**
     * Created lazily by initPresenter, and only once an activity is attached.
     */
    @Nullable
    public ServiceListPresenter presenter;

    /**
     * Click target for the contract entry; it opens the contract list page through openWebWithId
     * with an empty id.
     */
    public static final void openContract(ServiceListFragment fragment, View it) {
        ActivityUtil.openWebWithId(fragment.requireContext(), "我的合同", "https://portal.example/app/contractList.html", "");
    }

    public static final void openYearCheck(ServiceListFragment fragment, View it) {
        ActivityUtil.openWebWithId(fragment.requireContext(), "我的年检", "https://portal.example/app/yearCheck.html", "");
    }

    /**
     * Unlike the other three entries, this one goes through ActivityUtil.openWeb instead of
     * openWebWithId.
     */
    public static final void openESignature(ServiceListFragment fragment, View it) {
        ActivityUtil.openWeb(fragment.requireContext(), "电子签名", "https://paperless.portal.example/#/login?platform=android", false, '1');
    }

    public static final void openInvoice(ServiceListFragment fragment, View it) {
        ActivityUtil.openWebWithId(fragment.requireContext(), "保养发票", "https://portal.example/app/invoiceList.html", "");
    }

    @Override
    public void setUserVisible() {
        // Each call refreshes user info, both notice badges and the section layout, so the data is
        // reloaded on every visit and not only on the first.
        super.setUserVisible();
        initPresenter();
        loadNotices();
        updateSectionLayout();
    }

    /**
     * Shows the e-signature and invoice entries the user is allowed to use and lays them out:
     * a single entry fills the left half, both entries share the row.
     */
    public final void updateSectionLayout() {
        // Authorities here come from UserSession, while the list entries come from the presenter's
        // user-info response.
        boolean hasESign = UserSession.getAuthorities().contains("E_SIGN_WRITE");
        boolean hasInvoice = UserSession.getAuthorities().contains("ELECTRONIC_INVOICE");
        // E-sign only: the invoice frame is hidden and the e-sign frame runs from the parent start
        // to the centre guideline, so it fills the left half.
        if (hasESign && !hasInvoice) {
            getView().findViewById(R.id.invoice_container_frame).setVisibility(View.GONE);
            getView().findViewById(R.id.e_signature_container_frame).setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning the container's current constraints means only the connections set below
            // change when applyTo writes them back.
            constraintSet.clone((ConstraintLayout) getView().findViewById(R.id.dynamic_section_container));
            constraintSet.connect(R.id.e_signature_container_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(R.id.e_signature_container_frame, ConstraintSet.END, R.id.vertical_center_guideline, ConstraintSet.START);
            constraintSet.applyTo((ConstraintLayout) getView().findViewById(R.id.dynamic_section_container));
            // Every branch that shows at least one frame requests the sign count, including
            // invoice-only, so the e-signature badge is refreshed there too.
            loadSignCount();
        } else if (!hasESign && hasInvoice) {
            getView().findViewById(R.id.invoice_container_frame).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.e_signature_container_frame).setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) getView().findViewById(R.id.dynamic_section_container));
            constraintSet.connect(R.id.invoice_container_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(R.id.invoice_container_frame, ConstraintSet.END, R.id.vertical_center_guideline, ConstraintSet.START);
            constraintSet.applyTo((ConstraintLayout) getView().findViewById(R.id.dynamic_section_container));
            loadSignCount();
        } else if (hasESign && hasInvoice) {
            getView().findViewById(R.id.invoice_container_frame).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.e_signature_container_frame).setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) getView().findViewById(R.id.dynamic_section_container));
            constraintSet.connect(R.id.invoice_container_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(R.id.invoice_container_frame, ConstraintSet.END, R.id.vertical_center_guideline, ConstraintSet.START);
            constraintSet.connect(R.id.e_signature_container_frame, ConstraintSet.START, R.id.vertical_center_guideline, ConstraintSet.START);
            constraintSet.connect(R.id.e_signature_container_frame, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.applyTo((ConstraintLayout) getView().findViewById(R.id.dynamic_section_container));
            loadSignCount();
        } else {
            getView().findViewById(R.id.invoice_container_frame).setVisibility(View.GONE);
            getView().findViewById(R.id.e_signature_container_frame).setVisibility(View.GONE);
        }
        // This runs after all four branches, whatever the authority checks found.
        getView().findViewById(R.id.ll_e_signature).setVisibility(View.VISIBLE);
    }

    /**
     * Fires two independent requests; each one only toggles its own badge, and they can finish in
     * either order.
     */
    public final void loadNotices() {
        RESTService.Companion.get().contractNotice(" bearer " + UserSession.getAccessToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Boolean>>() {
            @Override
            public void success(@NotNull BaseModel<Boolean> t) {
                // The response is delivered on the main thread, possibly after the view was
                // destroyed; returning here avoids touching a view that no longer exists.
                if (ServiceListFragment.this.getView() == null) {
                    return;
                }
                // A null or false result hides the contract badge, and only an explicit true shows
                // it.
                if (t.getData() != null && Boolean.TRUE.equals(t.getData())) {
                    ServiceListFragment.this.getView().findViewById(R.id.tv_hetong).setVisibility(View.VISIBLE);
                } else {
                    ServiceListFragment.this.getView().findViewById(R.id.tv_hetong).setVisibility(View.GONE);
                }
            }

            @Override
            public void onDataNotAvailable(@NotNull String msg) {
            }

            @Override
            public void onUnLogin() {
            }
        });
        // Same pattern for the annual-inspection badge.
        RESTService.Companion.get().yearCheckNotice(" bearer " + UserSession.getAccessToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Boolean>>() {
            @Override
            public void success(@NotNull BaseModel<Boolean> t) {
                if (ServiceListFragment.this.getView() == null) {
                    return;
                }
                if (t.getData() != null && Boolean.TRUE.equals(t.getData())) {
                    ServiceListFragment.this.getView().findViewById(R.id.tv_nianjian).setVisibility(View.VISIBLE);
                } else {
                    ServiceListFragment.this.getView().findViewById(R.id.tv_nianjian).setVisibility(View.GONE);
                }
            }

            @Override
            public void onDataNotAvailable(@NotNull String msg) {
            }

            @Override
            public void onUnLogin() {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_list;
    }

    @NotNull
    public final ArrayList<NavigationBean> getNavigationList() {
        return this.navigationList;
    }

    @Override
    public void initViews(@Nullable View rootView) {
    }

    /**
     * The presenter is built and given this fragment as its view only once; if no activity is
     * attached yet, nothing loads and a later call tries again.
     */
    public final void initPresenter() {
        if (this.presenter == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                this.presenter = new ServiceListPresenter(activity);
                this.presenter.takeView(this);
            }
        }
        if (this.presenter != null) {
            // Runs on every call, so user info is requested again each time the page becomes
            // visible.
            this.presenter.loadUserInfo();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws when a subscriber that is already registered
        // registers again; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with onCreate so the default bus drops its reference once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onReceiveMsg(@Nullable EventMessage message) {
        if (message != null) {
            message.getType();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs a live view; onViewCreated calls it each time, so every new view gets its listeners.
     */
    public final void bindClickListeners() {
        getView().findViewById(R.id.ll_hetong).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ServiceListFragment.openContract(ServiceListFragment.this, v);
            }
        });
        getView().findViewById(R.id.ll_nianjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ServiceListFragment.openYearCheck(ServiceListFragment.this, v);
            }
        });
        getView().findViewById(R.id.ll_e_signature).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ServiceListFragment.openESignature(ServiceListFragment.this, v);
            }
        });
        getView().findViewById(R.id.ll_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ServiceListFragment.openInvoice(ServiceListFragment.this, v);
            }
        });
    }

    /**
     * Badge rule: data 3 shows tv_e_signature, while 0, a negative value or null hides it;
     * failures leave it unchanged.
     */
    public final void loadSignCount() {
        RESTService.Companion.get().needSignCount(" bearer " + UserSession.getAccessToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Integer>>() {
            @Override
            public void success(@NotNull BaseModel<Integer> t) {
                // Same guard as the notice callbacks, for responses that arrive after the view is
                // gone.
                if (ServiceListFragment.this.getView() == null) {
                    return;
                }
                if (t.getData() != null && t.getData().intValue() > 0) {
                    ServiceListFragment.this.getView().findViewById(R.id.tv_e_signature).setVisibility(View.VISIBLE);
                } else {
                    ServiceListFragment.this.getView().findViewById(R.id.tv_e_signature).setVisibility(View.GONE);
                }
            }

            @Override
            public void onDataNotAvailable(@NotNull String msg) {
            }

            @Override
            public void onUnLogin() {
            }
        });
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) getView().findViewById(R.id.service_recycler_view)).setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter is built once around navigationList itself, and each new view's list gets it.
        // showUserInfoResult later clears and refills that same list in place, so the list
        // instance must not be replaced.
        if (this.adapter == null) {
            // Empties the list so the new adapter starts with no entries.
            this.navigationList.clear();
            this.adapter = new ServiceListAdapter(this.navigationList);
            this.adapter.setItemClickListener(new ServiceListAdapter.ServiceItemClickListener() {
                @Override
                public void onItemClick(int position, @Nullable View itemView) {
                    // Entries are matched by title, not position: a user with only
                    // MAINTENANCE_READ has maintenance at position 0 and still opens the calendar.
                    // The size check skips a position the list no longer holds, and any other
                    // title does nothing.
                    if (ServiceListFragment.this.getNavigationList().size() > position && TextUtils.equals(ServiceListFragment.this.getNavigationList().get(position).getTitle(), ServiceListFragment.this.getString(R.string.callback2))) {
                        ActivityUtil.openServiceWeb(ServiceListFragment.this.getContext());
                    } else if (ServiceListFragment.this.getNavigationList().size() > position && TextUtils.equals(ServiceListFragment.this.getNavigationList().get(position).getTitle(), ServiceListFragment.this.getString(R.string.wei_bao))) {
                        ServiceListFragment.this.startActivity(new Intent(ServiceListFragment.this.getContext(), MaintenanceCalendarActivity.class));
                    }
                }
            });
        }
        ((RecyclerView) getView().findViewById(R.id.service_recycler_view)).setAdapter(this.adapter);
        // Run after the adapter is attached; the listeners belong to this view only.
        bindClickListeners();
        // A long press on tv_name opens the background settings screen and consumes the event.
        getView().findViewById(R.id.tv_name).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(@Nullable View v) {
                Intent intent = new Intent(ServiceListFragment.this.getActivity(), BackGroundSettingActivity.class);
                ServiceListFragment.this.startActivity(intent);
                return true;
            }
        });
    }

    @Override
    public void showUserInfoResult(@NotNull BaseModel<UserInfoResponseModel> t) {
        // Null data or a null authority list leaves the current entries in place and skips the
        // adapter notify.
        if (!(t.getData() == null || t.getData().getAuthority() == null)) {
            this.navigationList.clear();
            // Order is fixed: with both authorities the list is [callback, maintenance]; with
            // neither it ends up empty and the notify shows an empty list.
            if (t.getData().getAuthority().contains("CALLBACK_READ")) {
                NavigationBean item = new NavigationBean();
                item.setTitle(getString(R.string.callback2));
                // The front and shadow images use the same icon.
                item.setFrontRid(R.mipmap.ico_callback_service);
                item.setShadowRid(R.mipmap.ico_callback_service);
                this.navigationList.add(item);
            }
            if (t.getData().getAuthority().contains("MAINTENANCE_READ")) {
                NavigationBean item2 = new NavigationBean();
                item2.setTitle(getString(R.string.wei_bao));
                item2.setFrontRid(R.mipmap.ico_weibao_service);
                item2.setShadowRid(R.mipmap.ico_weibao_service);
                this.navigationList.add(item2);
            }
            // The adapter is still null if this arrives before the first onViewCreated.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}

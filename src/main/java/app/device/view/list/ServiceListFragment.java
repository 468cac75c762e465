package app.device.view.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilanex.ioee.R$id;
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

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Service tab screen. Which entries and badges it shows depends on the signed-in user's
 * authorities and on notice endpoints, and it refreshes them each time the tab becomes visible.
 */
public final class ServiceListFragment extends BaseLazyFragment implements UserInfoView {
    @Nullable
    public ServiceListAdapter adapter;
    @NotNull
    public ArrayList<NavigationBean> navigationList = new ArrayList<>();

    @Nullable
    public ServiceListPresenter presenter;

    public static final void openContract(ServiceListFragment this$0, View it) {
        ActivityUtil.openWebWithId(this$0.requireContext(), "我的合同", "https://portal.example/app/contractList.html", "");
    }

    public static final void openYearCheck(ServiceListFragment this$0, View it) {
        ActivityUtil.openWebWithId(this$0.requireContext(), "我的年检", "https://portal.example/app/yearCheck.html", "");
    }

    public static final void openESignature(ServiceListFragment this$0, View it) {
        ActivityUtil.openWeb(this$0.requireContext(), "电子签名", "https://paperless.portal.example/#/login?platform=android", false, '1');
    }

    public static final void openInvoice(ServiceListFragment this$0, View it) {
        ActivityUtil.openWebWithId(this$0.requireContext(), "保养发票", "https://portal.example/app/invoiceList.html", "");
    }

    /**
     * Runs on every show, not just once. The presenter is built only on the first call, but user
     * info, notice badges and the e-signature/invoice row are fetched again each time.
     */
    @Override
    public void setUserVisible() {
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
        // The two authorities give four cases. A single entry is pinned to the left half. With
        // both, invoice takes the left half and e-signature the right. With neither, both frames
        // are hidden.
        boolean hasESign = UserSession.getAuthorities().contains("E_SIGN_WRITE");
        boolean hasInvoice = UserSession.getAuthorities().contains("ELECTRONIC_INVOICE");
        if (hasESign && !hasInvoice) {
            View view1 = getView();
            ((FrameLayout) (view1 == null ? null : view1.findViewById(R$id.invoice_container_frame))).setVisibility(View.GONE);
            View view2 = getView();
            ((FrameLayout) (view2 == null ? null : view2.findViewById(R$id.e_signature_container_frame))).setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            View view3 = getView();
            // The connections made below are applied to the same dynamic_section_container between
            // these two calls, so both calls must target that container.
            constraintSet.clone((ConstraintLayout) (view3 == null ? null : view3.findViewById(R$id.dynamic_section_container)));
            constraintSet.connect(R.id.e_signature_container_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            // Ending at the start of the vertical center guideline limits the entry to the left
            // half of the row.
            constraintSet.connect(R.id.e_signature_container_frame, ConstraintSet.END, R.id.vertical_center_guideline, ConstraintSet.START);
            View view4 = getView();
            constraintSet.applyTo((ConstraintLayout) (view4 == null ? null : view4.findViewById(R$id.dynamic_section_container)));
            // The sign count is requested whenever at least one of the two entries is visible,
            // even when only invoice is shown.
            loadSignCount();
        } else if (!hasESign && hasInvoice) {
            View view1 = getView();
            ((FrameLayout) (view1 == null ? null : view1.findViewById(R$id.invoice_container_frame))).setVisibility(View.VISIBLE);
            View view2 = getView();
            ((FrameLayout) (view2 == null ? null : view2.findViewById(R$id.e_signature_container_frame))).setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            View view3 = getView();
            constraintSet.clone((ConstraintLayout) (view3 == null ? null : view3.findViewById(R$id.dynamic_section_container)));
            constraintSet.connect(R.id.invoice_container_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(R.id.invoice_container_frame, ConstraintSet.END, R.id.vertical_center_guideline, ConstraintSet.START);
            View view4 = getView();
            constraintSet.applyTo((ConstraintLayout) (view4 == null ? null : view4.findViewById(R$id.dynamic_section_container)));
            loadSignCount();
        } else if (hasESign && hasInvoice) {
            View view1 = getView();
            ((FrameLayout) (view1 == null ? null : view1.findViewById(R$id.invoice_container_frame))).setVisibility(View.VISIBLE);
            View view2 = getView();
            ((FrameLayout) (view2 == null ? null : view2.findViewById(R$id.e_signature_container_frame))).setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            View view3 = getView();
            constraintSet.clone((ConstraintLayout) (view3 == null ? null : view3.findViewById(R$id.dynamic_section_container)));
            constraintSet.connect(R.id.invoice_container_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(R.id.invoice_container_frame, ConstraintSet.END, R.id.vertical_center_guideline, ConstraintSet.START);
            // Here e-signature starts at the guideline and runs to the parent end, taking the
            // right half next to invoice.
            constraintSet.connect(R.id.e_signature_container_frame, ConstraintSet.START, R.id.vertical_center_guideline, ConstraintSet.START);
            constraintSet.connect(R.id.e_signature_container_frame, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            View view4 = getView();
            constraintSet.applyTo((ConstraintLayout) (view4 == null ? null : view4.findViewById(R$id.dynamic_section_container)));
            loadSignCount();
        } else {
            View view1 = getView();
            ((FrameLayout) (view1 == null ? null : view1.findViewById(R$id.invoice_container_frame))).setVisibility(View.GONE);
            View view2 = getView();
            ((FrameLayout) (view2 == null ? null : view2.findViewById(R$id.e_signature_container_frame))).setVisibility(View.GONE);
        }
        // ll_e_signature is made visible in all four cases, whatever the authorities.
        View view = getView();
        ((LinearLayout) (view == null ? null : view.findViewById(R$id.ll_e_signature))).setVisibility(View.VISIBLE);
    }

    public final void loadNotices() {
        // The token is sent with the " bearer " prefix, leading space included. The result is
        // observed on the main thread because the callbacks change view visibility. Failure and
        // logged-out callbacks do nothing, so the badge keeps its previous state.
        RESTService.Companion.get().contractNotice(Intrinsics.stringPlus(" bearer ", UserSession.getAccessToken())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Boolean>>() {
            @Override
            public void success(@NotNull BaseModel<Boolean> t) {
                if (ServiceListFragment.this.getView() == null) {
                    return;
                }
                // The badge shows only when data is exactly TRUE. Null or false hides it.
                if (t.getData() != null && Intrinsics.areEqual(t.getData(), Boolean.TRUE)) {
                    View view = ServiceListFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R$id.tv_hetong))).setVisibility(View.VISIBLE);
                } else {
                    View view = ServiceListFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R$id.tv_hetong))).setVisibility(View.GONE);
                }
            }

            @Override
            public void onDataNotAvailable(@NotNull String msg) {
            }

            @Override
            public void onUnLogin() {
            }
        });
        RESTService.Companion.get().yearCheckNotice(Intrinsics.stringPlus(" bearer ", UserSession.getAccessToken())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Boolean>>() {
            @Override
            public void success(@NotNull BaseModel<Boolean> t) {
                if (ServiceListFragment.this.getView() == null) {
                    return;
                }
                if (t.getData() != null && Intrinsics.areEqual(t.getData(), Boolean.TRUE)) {
                    View view = ServiceListFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R$id.tv_nianjian))).setVisibility(View.VISIBLE);
                } else {
                    View view = ServiceListFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R$id.tv_nianjian))).setVisibility(View.GONE);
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
        Intrinsics.stringPlus(UserSession.getCachedUserName(), "reminder");
    }

    /**
     * The presenter needs an activity. While the fragment is detached it stays null, and a later
     * call tries to build it again. User info is loaded on every call, not only on creation.
     */
    public final void initPresenter() {
        if (this.presenter == null) {
            ServiceListPresenter serviceListPresenter = null;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                serviceListPresenter = new ServiceListPresenter(activity);
            }
            this.presenter = serviceListPresenter;
            if (serviceListPresenter != null) {
                serviceListPresenter.takeView(this);
            }
        }
        ServiceListPresenter serviceListPresenter2 = this.presenter;
        if (serviceListPresenter2 != null) {
            serviceListPresenter2.loadUserInfo();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber is registered twice, so registration is checked
        // first. It is paired with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
     * Looks views up through getView(), so it must run only after the view exists, as it does from
     * onViewCreated.
     */
    public final void bindClickListeners() {
        View view = getView();
        ((LinearLayout) (view == null ? null : view.findViewById(R$id.ll_hetong))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ServiceListFragment.openContract(ServiceListFragment.this, view2);
            }
        });
        View view2 = getView();
        ((LinearLayout) (view2 == null ? null : view2.findViewById(R$id.ll_nianjian))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                ServiceListFragment.openYearCheck(ServiceListFragment.this, view3);
            }
        });
        View view3 = getView();
        ((LinearLayout) (view3 == null ? null : view3.findViewById(R$id.ll_e_signature))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view4) {
                ServiceListFragment.openESignature(ServiceListFragment.this, view4);
            }
        });
        View view4 = getView();
        ((LinearLayout) (view4 != null ? view4.findViewById(R$id.ll_invoice) : null)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view5) {
                ServiceListFragment.openInvoice(ServiceListFragment.this, view5);
            }
        });
    }

    /**
     * The badge shows only for a count above zero. Null, zero or a negative count hides it.
     */
    public final void loadSignCount() {
        RESTService.Companion.get().needSignCount(Intrinsics.stringPlus(" bearer ", UserSession.getAccessToken())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<Integer>>() {
            @Override
            public void success(@NotNull BaseModel<Integer> t) {
                if (ServiceListFragment.this.getView() == null) {
                    return;
                }
                if (t.getData() != null && t.getData().intValue() > 0) {
                    View view = ServiceListFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R$id.tv_e_signature))).setVisibility(View.VISIBLE);
                } else {
                    View view = ServiceListFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R$id.tv_e_signature))).setVisibility(View.GONE);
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
        View view2 = getView();
        View view3 = null;
        ((RecyclerView) (view2 == null ? null : view2.findViewById(R$id.service_recycler_view))).setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter is built once around navigationList itself, and each new view's list gets it.
        // showUserInfoResult later clears and refills that same list in place, so the list
        // instance must not be replaced.
        if (this.adapter == null) {
            this.navigationList.clear();
            ServiceListAdapter serviceListAdapter = new ServiceListAdapter(this.navigationList);
            this.adapter = serviceListAdapter;
            if (serviceListAdapter != null) {
                serviceListAdapter.setItemClickListener(new ServiceListAdapter.ServiceItemClickListener() {
                    @Override
                    public void onItemClick(int position, @Nullable View view4) {
                        // Items are matched by title rather than by position because the list's
                        // contents depend on authorities. The size check skips a click on a
                        // position that no longer exists after a rebuild.
                        if (ServiceListFragment.this.getNavigationList().size() > position && TextUtils.equals(ServiceListFragment.this.getNavigationList().get(position).getTitle(), ServiceListFragment.this.getString(R.string.callback2))) {
                            ActivityUtil.openServiceWeb(ServiceListFragment.this.getContext());
                        } else if (ServiceListFragment.this.getNavigationList().size() > position && TextUtils.equals(ServiceListFragment.this.getNavigationList().get(position).getTitle(), ServiceListFragment.this.getString(R.string.wei_bao))) {
                            ServiceListFragment serviceListFragment = ServiceListFragment.this;
                            serviceListFragment.startActivity(new Intent(serviceListFragment.getContext(), MaintenanceCalendarActivity.class));
                        }
                    }
                });
            }
        }
        View view4 = getView();
        ((RecyclerView) (view4 == null ? null : view4.findViewById(R$id.service_recycler_view))).setAdapter(this.adapter);
        bindClickListeners();
        View view5 = getView();
        if (view5 != null) {
            view3 = view5.findViewById(R$id.tv_name);
        }
        ((TextView) view3).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(@Nullable View v) {
                Intent intent = new Intent(ServiceListFragment.this.getActivity(), BackGroundSettingActivity.class);
                ServiceListFragment.this.startActivity(intent);
                return true;
            }
        });
    }

    /**
     * Rebuilds the entries from the user's authorities: callback first, then maintenance. If data
     * or authority is null, the current list is left untouched. The titles set here must match the
     * strings the item click listener compares against.
     */
    @Override
    public void showUserInfoResult(@NotNull BaseModel<UserInfoResponseModel> t) {
        if (!(t.getData() == null || t.getData().getAuthority() == null)) {
            this.navigationList.clear();
            if (t.getData().getAuthority().contains("CALLBACK_READ")) {
                NavigationBean item = new NavigationBean();
                item.setTitle(getString(R.string.callback2));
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
            ServiceListAdapter serviceListAdapter = this.adapter;
            if (serviceListAdapter != null) {
                serviceListAdapter.notifyDataSetChanged();
            }
        }
    }
}

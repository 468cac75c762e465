/*
 * Presenter that fetches the maintenance list and the status-statistic search options from the
 * REST service and hands the results to the attached view. Each load runs the request on an io
 * scheduler and delivers its callbacks on the Android main thread. An unauthenticated reply starts
 * a login flow with a retry callback that re-sends the same request. The two public counters are
 * bumped by those callbacks and reset to 0 on any success, which caps the re-sends per load. The
 * static accessors give the retry callback classes access to the counters.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.maintenance_calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.google.gson.Gson;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.MainenanceRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.StatusStatisticRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.MainenanceResultBean;

import app.ui.MessageView;
import app.ui.Presenter;
import app.maintenance.ui.MaintenanceView;
import app.util.ToastUtil;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class MaintenancePresenter extends BasePresenter<MaintenanceView> implements Presenter {
    /**
     * Counts re-login retries for loadMaintenanceList since its last success;
     * MaintenanceListRetryCallback stops re-sending once it reaches 3.
     */
    public int maintenanceRetryCount;
    /**
     * Same kind of counter for loadStatusStatistic, driven by MaintenanceStatisticRetryCallback.
     */
    public int statusRetryCount;

    public MaintenancePresenter(@NotNull Context context) {
        new Gson();
    }

    public final void loadMaintenanceList(@NotNull final MainenanceRequestModel request) {
        // The token is read each time this method runs, so a request re-sent after login carries
        // whatever token is current at that moment.
        RESTService.Companion.get().getMaintenanceList(" bearer " + UserSession.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BaseModel<MainenanceResultBean>>() {
                    @Override
                    public void onDataNotAvailable(@NotNull String msg) {
                        ToastUtil.showDebounced(SchindleApplication.getAppContext(), msg);
                    }

                    @Override
                    public void onUnLogin() {
                        // The retry callback keeps this request object, so the re-sent call is
                        // identical to the failed one.
                        BasePresenter.Companion.toLogin(new MaintenanceListRetryCallback(MaintenancePresenter.this, request));
                    }

                    @Override
                    public void success(@NotNull BaseModel<MainenanceResultBean> t) {
                        // Reset before the code check: any reply that reaches success, even a
                        // non-200 one, ends the retry run.
                        MaintenancePresenter.setMaintenanceRetryCount(MaintenancePresenter.this, 0);
                        Integer code = t.getCode();
                        // A null code counts as failure. For example, code 500 with a message
                        // shows that message as an error, while a non-200 reply without a message
                        // shows nothing.
                        if (code == null || code.intValue() != 200) {
                            String message = t.getMessage();
                            if (message != null) {
                                MessageView messageView = MaintenancePresenter.currentView(MaintenancePresenter.this);
                                if (messageView != null) {
                                    messageView.showError(message);
                                }
                            }
                        } else {
                            MaintenanceView view = MaintenancePresenter.currentView(MaintenancePresenter.this);
                            if (view != null) {
                                view.showMaintenanceResult(t.getData());
                            }
                        }
                    }
                });
    }


    public final void loadStatusStatistic(@NotNull final StatusStatisticRequestModel request) {
        RESTService.Companion.get().getStatusStatistic(" bearer " + UserSession.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BaseModel<HashMap<String, ArrayList<String>>>>() {
                    @Override
                    public void onDataNotAvailable(@NotNull String msg) {
                        ToastUtil.showDebounced(SchindleApplication.getAppContext(), msg);
                    }

                    @Override
                    public void onUnLogin() {
                        BasePresenter.Companion.toLogin(new MaintenanceStatisticRetryCallback(MaintenancePresenter.this, request));
                    }

                    @Override
                    public void success(@NotNull BaseModel<HashMap<String, ArrayList<String>>> t) {
                        // Unlike the list load, a non-200 reply here is dropped without any
                        // message to the view.
                        MaintenancePresenter.setStatusRetryCount(MaintenancePresenter.this, 0);
                        Integer code = t.getCode();
                        if (code != null && code.intValue() == 200) {
                            MaintenanceView view = MaintenancePresenter.currentView(MaintenancePresenter.this);
                            if (view != null) {
                                view.showSearchOptions(t.getData());
                            }
                        }
                    }
                });
    }

    public static final int getMaintenanceRetryCount(MaintenancePresenter presenter) {
        return presenter.maintenanceRetryCount;
    }

    public static final int getStatusRetryCount(MaintenancePresenter presenter) {
        return presenter.statusRetryCount;
    }

    /**
     * May be null when no view is attached, which is why each caller here checks before use.
     */
    public static final MaintenanceView currentView(MaintenancePresenter presenter) {
        return presenter.getView();
    }

    public static final void setMaintenanceRetryCount(MaintenancePresenter presenter, int count) {
        presenter.maintenanceRetryCount = count;
    }

    public static final void setStatusRetryCount(MaintenancePresenter presenter, int count) {
        presenter.statusRetryCount = count;
    }

}

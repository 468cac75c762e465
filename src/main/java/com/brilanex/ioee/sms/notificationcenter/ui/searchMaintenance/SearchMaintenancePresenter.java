/*
 * Presenter that sends maintenance search requests to the REST service and passes results to the
 * attached MaintenanceCallback. It records each search as latestSearch before sending. On a 200
 * reply it shows the data only if that search is still the latest, so an earlier slow reply cannot
 * overwrite a newer one. An unauthenticated reply starts login with a
 * SearchMaintenanceRetryCallback that re-sends the same search, capped by retryCount, which any
 * success resets to 0.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.searchMaintenance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.MainenanceSearchRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.MainenanceResultBean;

import app.ui.MessageView;
import app.ui.Presenter;
import app.callback.maintenance.MaintenanceCallback;
import app.util.UserSession;

import org.jetbrains.annotations.NotNull;

public final class SearchMaintenancePresenter extends BasePresenter<MaintenanceCallback> implements Presenter {
    /**
     * Counts re-login retries since the last success; SearchMaintenanceRetryCallback stops
     * re-sending once it reaches 3.
     */
    public int retryCount;
    /** The last search sent: a reply to an earlier one is stale and not shown. */
    private MainenanceSearchRequestModel latestSearch;

    public final void searchMaintenance(final @NotNull MainenanceSearchRequestModel search) {
        // Set before the request goes out, so the field names the most recent call. A retry
        // re-sent through here makes its request the latest again.
        latestSearch = search;
        RESTService.Companion.get().getMaintenanceSearch(" bearer " + UserSession.getAccessToken(), search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BaseModel<MainenanceResultBean>>() {
                    @Override
                    public void onUnLogin() {
                        BasePresenter.Companion.toLogin(new SearchMaintenanceRetryCallback(SearchMaintenancePresenter.this, search));
                    }

                    @Override
                    public void success(@NotNull BaseModel<MainenanceResultBean> t) {
                        SearchMaintenancePresenter.setRetryCount(SearchMaintenancePresenter.this, 0);
                        Integer code = t.getCode();
                        // Error replies are not checked against latestSearch, so a message from an
                        // earlier search still reaches the view.
                        if (code == null || code.intValue() != 200) {
                            String message = t.getMessage();
                            if (message != null) {
                                MessageView messageView = SearchMaintenancePresenter.currentView(SearchMaintenancePresenter.this);
                                if (messageView != null) {
                                    messageView.showError(message);
                                }
                            }
                        } else {
                            // With no view attached, or after a newer search was sent, the result is dropped.
                            MaintenanceCallback view = SearchMaintenancePresenter.currentView(SearchMaintenancePresenter.this);
                            // The match is by reference: a retry re-sending this very object
                            // passes, while a new request with equal fields does not.
                            if (view != null && search == latestSearch) {
                                view.onMaintenanceResult(t.getData());
                            }
                        }
                    }

                    // Nothing is shown for this case.
                    @Override
                    public void onDataNotAvailable(@NotNull String msg) {
                    }
                });
    }

    public static final int getRetryCount(SearchMaintenancePresenter presenter) {
        return presenter.retryCount;
    }

    public static final MaintenanceCallback currentView(SearchMaintenancePresenter presenter) {
        return presenter.getView();
    }

    public static final void setRetryCount(SearchMaintenancePresenter presenter, int count) {
        presenter.retryCount = count;
    }

    public SearchMaintenancePresenter(@NotNull Context context) {
    }
}

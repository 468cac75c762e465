/*
 * Presenter that runs an equipment search against the REST service and passes the result list to
 * the attached EquipmentListCallback. The request runs on an io scheduler, with callbacks on the
 * Android main thread. An unauthenticated reply starts login with a SearchEquipmentRetryCallback
 * that re-sends the same search, capped by retryCount. A non-200 reply shows its message as an
 * error, and a 200 reply goes to onEquipmentList.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.search;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.SearchPageRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.EquipmentListResultModel;

import app.ui.MessageView;
import app.ui.Presenter;
import app.callback.equipment.EquipmentListCallback;
import app.util.UserSession;

import org.jetbrains.annotations.NotNull;

public final class SearchPresenter extends BasePresenter<EquipmentListCallback> implements Presenter {
    /**
     * Counts re-login retries since the last reply that reached success;
     * SearchEquipmentRetryCallback reads and writes it through the static accessors.
     */
    public int retryCount;

    public SearchPresenter(@NotNull Context context) {
    }

    public final void searchEquipment(final @NotNull SearchPageRequestModel search) {
        // The access token is fetched on each call, so a retry after login sends the token current
        // at that time.
        RESTService.Companion.get().equipmentSearch(" bearer " + UserSession.getAccessToken(), search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<BaseModel<EquipmentListResultModel>>() {
                    @Override
                    public void onUnLogin() {
                        BasePresenter.Companion.toLogin(new SearchEquipmentRetryCallback(SearchPresenter.this, search));
                    }

                    @Override
                    public void success(@NotNull BaseModel<EquipmentListResultModel> t) {
                        // Cleared before the code is checked, so any reply delivered here ends the
                        // retry run, whether it is 200 or not.
                        SearchPresenter.setRetryCount(SearchPresenter.this, 0);
                        Integer code = t.getCode();
                        if (code == null || code.intValue() != 200) {
                            String message = t.getMessage();
                            if (message != null) {
                                MessageView messageView = SearchPresenter.currentView(SearchPresenter.this);
                                if (messageView != null) {
                                    messageView.showError(message);
                                }
                            }
                        } else {
                            EquipmentListCallback view = SearchPresenter.currentView(SearchPresenter.this);
                            if (view != null) {
                                view.onEquipmentList(t.getData());
                            }
                        }
                    }

                    // Nothing is shown for this case, unlike MaintenancePresenter, which toasts
                    // the message.
                    @Override
                    public void onDataNotAvailable(@NotNull String msg) {
                    }
                });
    }

    public static final int getRetryCount(SearchPresenter presenter) {
        return presenter.retryCount;
    }

    public static final EquipmentListCallback currentView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static final void setRetryCount(SearchPresenter presenter, int count) {
        presenter.retryCount = count;
    }

}

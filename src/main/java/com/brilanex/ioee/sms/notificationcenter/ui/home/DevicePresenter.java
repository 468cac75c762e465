/*
 * Fetches the home screen's equipment list and connection status from RESTService and passes them
 * to a DeviceStatusView. Each call sends the stored access token as a bearer header, runs the
 * request on the io scheduler and delivers the result on the Android main thread. When the server
 * reports no login, the presenter calls BasePresenter's toLogin with a QueryRetryCallback or
 * StatusRetryCallback. That callback bumps the matching public counter and calls back into these
 * methods. Each success resets its counter, so the retry limit applies only to consecutive login
 * failures.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;
import com.brilanex.ioee.sms.notificationcenter.model.request.ConnectedStatusResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.QueryRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.EquipmentListResultModel;

import app.device.view.DeviceStatusView;
import app.ui.MessageView;
import app.ui.Presenter;
import app.util.UserSession;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DevicePresenter extends BasePresenter<DeviceStatusView> implements Presenter {
    /**
     * Counts login-triggered repeats of queryEquipment. QueryRetryCallback increments it, and any
     * success resets it to 0.
     */
    public int queryRetryCount;
    /**
     * The matching counter for queryConnectedStatus, driven by StatusRetryCallback.
     */
    public int statusRetryCount;

    public DevicePresenter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void queryEquipment(@NotNull QueryRequestModel queryRequestModel) {
        Intrinsics.checkNotNullParameter(queryRequestModel, "queryRequestModel");
        // QueryRetryCallback captures the same queryRequestModel, so a repeated query after login
        // sends identical parameters.
        RESTService.Companion.get().equipmentQuery(" bearer " + UserSession.getAccessToken(), queryRequestModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<EquipmentListResultModel>>() {
            @Override
            public void onUnLogin() {
                BasePresenter.Companion.toLogin(new QueryRetryCallback(DevicePresenter.this, queryRequestModel));
            }

            @Override
            public void onDataNotAvailable(@NotNull String msg) {
                MessageView view = DevicePresenter.this.getView();
                if (view != null) {
                    view.showError(msg);
                }
            }

            @Override
            public void success(@NotNull BaseModel<EquipmentListResultModel> baseModel) {
                // The counter is reset on any reply, even one with a non-200 code, because a reply
                // was received.
                DevicePresenter.this.queryRetryCount = 0;
                Integer code = baseModel.getCode();
                // Only code 200 shows the list. Any other code shows the server message, and a
                // null message shows nothing.
                if (code != null && code.intValue() == 200) {
                    DeviceStatusView attachedView = DevicePresenter.this.getView();
                    if (attachedView != null) {
                        attachedView.showEquipmentList(baseModel.getData());
                    }
                } else {
                    String message = baseModel.getMessage();
                    if (message != null) {
                        MessageView view = DevicePresenter.this.getView();
                        if (view != null) {
                            view.showError(message);
                        }
                    }
                }
            }
        });
    }

    public final void queryConnectedStatus() {
        RESTService.Companion.get().connectedStatus(" bearer " + UserSession.getAccessToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<BaseModel<ConnectedStatusResponseModel>>() {
            @Override
            public void onUnLogin() {
                BasePresenter.Companion.toLogin(new StatusRetryCallback(DevicePresenter.this));
            }

            // A failure here is dropped, and so is a non-200 code in success, so the status view
            // is only updated with code-200 data.
            @Override
            public void onDataNotAvailable(@NotNull String msg) {
            }

            @Override
            public void success(@NotNull BaseModel<ConnectedStatusResponseModel> baseModel) {
                DevicePresenter.this.statusRetryCount = 0;
                Integer code = baseModel.getCode();
                if (code != null && code.intValue() == 200) {
                    DeviceStatusView attachedView = DevicePresenter.this.getView();
                    if (attachedView != null) {
                        attachedView.showConnectedStatus(baseModel.getData());
                    }
                }
            }
        });
    }
}

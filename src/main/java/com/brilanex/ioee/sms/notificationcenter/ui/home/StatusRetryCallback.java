/*
 * Repeats the connection status request when BasePresenter invokes it through toLogin, sharing its
 * counter with the presenter.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home;

import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;

public final class StatusRetryCallback implements BasePresenter.UnLoginCallBack {
    public final DevicePresenter presenter;

    public StatusRetryCallback(DevicePresenter devicePresenter) {
        this.presenter = devicePresenter;
    }

    // Repeats the status request after login, at most while fewer than three retries were made
    @Override
    public void onUnLogin() {
        // Counts 1 and 2 repeat the request; at count 3 it stops until a success resets the
        // counter.
        this.presenter.statusRetryCount++;
        if (this.presenter.statusRetryCount < 3) {
            this.presenter.queryConnectedStatus();
        }
    }
}

/*
 * Handles the re-login signal for a status-statistic request. Each call bumps the presenter's
 * status retry counter and re-sends the same request through loadStatusStatistic until the count
 * reaches three.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.maintenance_calendar;

import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.request.StatusStatisticRequestModel;

/**
 * Re-sends the status statistic request after a re-login while fewer than three attempts were counted.
 */
public final class MaintenanceStatisticRetryCallback implements BasePresenter.UnLoginCallBack {
    public final MaintenancePresenter owner;
    public final StatusStatisticRequestModel request;

    public MaintenanceStatisticRetryCallback(MaintenancePresenter owner, StatusStatisticRequestModel request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onUnLogin() {
        MaintenancePresenter presenter = owner;
        // Only a successful loadStatusStatistic reply resets this counter, so starting from 0, at
        // most two re-sends happen before the third login signal stops the loop.
        MaintenancePresenter.setStatusRetryCount(presenter, MaintenancePresenter.getStatusRetryCount(presenter) + 1);
        if (MaintenancePresenter.getStatusRetryCount(owner) < 3) {
            owner.loadStatusStatistic(request);
        }
    }

}

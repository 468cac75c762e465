/*
 * Handles the re-login signal for a maintenance list request. Each call bumps the presenter's list
 * retry counter and re-sends the same request object through loadMaintenanceList until the count
 * reaches three.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.maintenance_calendar;

import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.request.MainenanceRequestModel;

/**
 * Re-sends the maintenance list request after a re-login while fewer than three attempts were counted.
 */
public final class MaintenanceListRetryCallback implements BasePresenter.UnLoginCallBack {
    public final MaintenancePresenter owner;
    public final MainenanceRequestModel request;

    public MaintenanceListRetryCallback(MaintenancePresenter owner, MainenanceRequestModel request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onUnLogin() {
        MaintenancePresenter presenter = owner;
        // Starting from 0, the first two calls set the counter to 1 and 2 and re-send. The third
        // sets 3 and stops. A successful reply resets it to 0.
        MaintenancePresenter.setMaintenanceRetryCount(presenter, MaintenancePresenter.getMaintenanceRetryCount(presenter) + 1);
        if (MaintenancePresenter.getMaintenanceRetryCount(owner) < 3) {
            owner.loadMaintenanceList(request);
        }
    }

}

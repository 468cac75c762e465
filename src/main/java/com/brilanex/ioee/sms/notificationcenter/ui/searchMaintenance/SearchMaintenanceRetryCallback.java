/*
 * Handles the re-login signal for a maintenance search. Each call bumps the presenter's retry
 * counter and re-sends the same search object through searchMaintenance until the count reaches
 * three.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.searchMaintenance;

import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.request.MainenanceSearchRequestModel;

/**
 * Re-sends the maintenance search after a re-login while fewer than three attempts were counted.
 */
public final class SearchMaintenanceRetryCallback implements BasePresenter.UnLoginCallBack {
    public final SearchMaintenancePresenter owner;
    public final MainenanceSearchRequestModel request;

    public SearchMaintenanceRetryCallback(SearchMaintenancePresenter owner, MainenanceSearchRequestModel request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onUnLogin() {
        SearchMaintenancePresenter presenter = owner;
        SearchMaintenancePresenter.setRetryCount(presenter, SearchMaintenancePresenter.getRetryCount(presenter) + 1);
        if (SearchMaintenancePresenter.getRetryCount(owner) < 3) {
            // Re-sending through searchMaintenance also sets latestSearch to this request, so its
            // reply is shown unless a newer search follows.
            owner.searchMaintenance(request);
        }
    }

}

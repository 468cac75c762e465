/*
 * Repeats an equipment query when BasePresenter invokes it through toLogin, using the presenter
 * and request model it was built with.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.home;

import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.request.QueryRequestModel;

public final class QueryRetryCallback implements BasePresenter.UnLoginCallBack {
    public final DevicePresenter presenter;
    public final QueryRequestModel queryRequestModel;

    public QueryRetryCallback(DevicePresenter devicePresenter, QueryRequestModel queryRequestModel) {
        this.presenter = devicePresenter;
        this.queryRequestModel = queryRequestModel;
    }

    // Repeats the query after login, at most while fewer than three retries were made
    @Override
    public void onUnLogin() {
        // The counter is incremented before the check: from 0, the first two calls repeat the
        // query and the third, at count 3, does not.
        this.presenter.queryRetryCount++;
        if (this.presenter.queryRetryCount < 3) {
            this.presenter.queryEquipment(this.queryRequestModel);
        }
    }
}

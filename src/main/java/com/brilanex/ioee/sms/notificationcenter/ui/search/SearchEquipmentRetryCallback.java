/*
 * Handles the re-login signal for an equipment search. Each call bumps SearchPresenter's retry
 * counter and re-sends the same search through searchEquipment until the count reaches three.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.search;

import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.request.SearchPageRequestModel;

/**
 * Re-sends the equipment search after a re-login while fewer than three attempts were counted.
 */
public final class SearchEquipmentRetryCallback implements BasePresenter.UnLoginCallBack {
    public final SearchPresenter owner;
    public final SearchPageRequestModel request;

    public SearchEquipmentRetryCallback(SearchPresenter owner, SearchPageRequestModel request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onUnLogin() {
        SearchPresenter presenter = owner;
        // From 0, the first two calls re-send (counts 1 and 2); the third reaches 3 and does
        // nothing until a success resets it.
        SearchPresenter.setRetryCount(presenter, SearchPresenter.getRetryCount(presenter) + 1);
        if (SearchPresenter.getRetryCount(owner) < 3) {
            owner.searchEquipment(request);
        }
    }

}

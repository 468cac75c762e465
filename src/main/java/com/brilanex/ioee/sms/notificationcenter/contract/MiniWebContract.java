/*
 * The presenter requests a web page activity makes; MiniWebActivity calls markAllRead when event
 * 4116 arrives.
 */
package com.brilanex.ioee.sms.notificationcenter.contract;

import app.ui.Presenter;

/**
 * What a web page's presenter does for it: replay the stored login, mark all messages read.
 */
@SuppressWarnings("rawtypes")
public interface MiniWebContract extends Presenter {
    void autoLogin();

    void markAllRead();
}

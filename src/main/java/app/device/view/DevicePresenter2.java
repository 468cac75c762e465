package app.device.view;

import androidx.lifecycle.Lifecycle;

import c.m.r;

import app.ui.Presenter;

public interface DevicePresenter2 extends Presenter<DeviceView> {

    /**
     * Redeclared from Presenter so each hook carries its Lifecycle event annotation.
     */
    @Override
    @r(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @Override
    @r(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}

/*
 * A Presenter whose onCreate and onDestroy carry lifecycle annotations, so a lifecycle owner that
 * registers it calls them on ON_CREATE and ON_DESTROY.
 */
package app.device.view;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.OnLifecycleEvent;

import app.ui.Presenter;

@SuppressWarnings("rawtypes")
public interface IDevicePresenter extends Presenter {

    /**
     * Redeclared from Presenter so each hook carries its Lifecycle event annotation.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}

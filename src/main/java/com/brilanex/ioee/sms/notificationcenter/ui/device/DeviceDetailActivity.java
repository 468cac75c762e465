/*
 * Shows a device screen with two tappable texts: one opens the live socket, and the other displays
 * the socket's last known state. The activity attaches itself to its DevicePresenter in onCreate,
 * then calls loadDevice so the presenter starts following the socket. Both clicks go through
 * getPresenter, so a null presenter makes a tap do nothing. The same presenter is returned by
 * createLifecycleObserver, and queried state comes back through the showInfo callback.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.BaseActivity;
import com.brilanex.ioee.sms.notificationcenter.R;

import app.ui.MessageView;
import app.ui.Presenter;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceDetailActivity extends BaseActivity implements MessageView {
    // Made with the activity, so that BaseActivity registers it for the lifecycle (its onDestroy
    // closes the socket).
    @Nullable
    public DevicePresenter presenter = new DevicePresenter(this);

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_info);
        // takeView comes before loadDevice and before any click can fire, because a status query
        // reads the view back through getView.
        DevicePresenter devicePresenter = this.presenter;
        if (devicePresenter != null) {
            devicePresenter.takeView(this);
        }
        DevicePresenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.loadDevice();
        }
        ((TextView) findViewById(R.id.tv_open_socket)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DeviceDetailActivity.onOpenSocketClick(DeviceDetailActivity.this, view);
            }
        });
        ((TextView) findViewById(R.id.tv_open_socket_is)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DeviceDetailActivity.onOpenSocketStatusClick(DeviceDetailActivity.this, view);
            }
        });
    }

    public static final void onOpenSocketClick(DeviceDetailActivity deviceDetailActivity, View view) {
        DevicePresenter devicePresenter = deviceDetailActivity.getPresenter();
        if (devicePresenter != null) {
            devicePresenter.openSocket();
        }
    }

    public static final void onOpenSocketStatusClick(DeviceDetailActivity deviceDetailActivity, View view) {
        DevicePresenter devicePresenter = deviceDetailActivity.getPresenter();
        if (devicePresenter != null) {
            devicePresenter.queryOpenSocketStatus();
        }
    }

    @Override
    @Nullable
    public Presenter<?> createLifecycleObserver() {
        return this.presenter;
    }

    /** The socket's last state or message. */
    @Override
    public void showInfo(@NotNull String info) {
        ((TextView) findViewById(R.id.tv_open_socket_is)).setText(info);
    }

    @Nullable
    public final DevicePresenter getPresenter() {
        return this.presenter;
    }
}

package com.brilanex.ioee.sms.notificationcenter.ui.device;

import android.content.Context;

import app.ui.MessageView;
import app.ui.Presenter;

import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.WebSocket;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DevicePresenter extends BasePresenter<MessageView<?>> implements Presenter {
    public DevicePresenter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public final void loadDevice() {
    }

    public final void openSocket() {
    }

    public final void queryOpenSocketStatus() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebSocket.INSTANCE.cancel();
    }
}

/*
 * Tracks the socket state for the device screen. loadDevice subscribes to the shared WebSocket
 * stream and caches each BaseModel<NotifyData> in lastStatus. openSocket starts network listening
 * and then the socket, and queryOpenSocketStatus sends the cached message to the attached
 * MessageView. onDestroy ends both the subscription and the socket. Until a first item arrives, a
 * query shows a fixed placeholder text.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.device;

import android.content.Context;

import app.ui.MessageView;
import app.ui.Presenter;

import com.brilanex.ioee.sms.notificationcenter.model.BasePresenter;
import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.NetworkStatus;
import com.brilanex.ioee.sms.notificationcenter.model.WebSocket;
import com.brilanex.ioee.sms.notificationcenter.model.request.NotifyData;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DevicePresenter extends BasePresenter<MessageView<?>> implements Presenter {
    private final Context context;
    private Disposable statusSubscription;
    /**
     * Only the newest item is kept, because each emission overwrites the previous one.
     */
    private BaseModel<NotifyData> lastStatus;

    public DevicePresenter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /** Follows the live socket: its state and its notify messages. */
    public final void loadDevice() {
        statusSubscription = WebSocket.INSTANCE.toFlowable().subscribe(status -> lastStatus = status);
    }

    public final void openSocket() {
        // The application context is passed, so the listener is not tied to this screen's own
        // context.
        NetworkStatus.INSTANCE.startNetworkListener(context.getApplicationContext());
        WebSocket.INSTANCE.start();
    }

    public final void queryOpenSocketStatus() {
        MessageView<?> view = getView();
        if (view != null) {
            view.showInfo(lastStatus == null ? "连接未开启" : lastStatus.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusSubscription != null) {
            statusSubscription.dispose();
        }
        WebSocket.INSTANCE.cancel();
    }
}

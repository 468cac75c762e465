/*
 * Declares what the login screen asks of its presenter. Every request argument is marked @NotNull,
 * so callers must check their inputs before calling.
 */
package app.ui.login;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.ResendVerifyCodeRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.TokenbySerialNoRequestModel;

import app.ui.Presenter;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the login screen, with its lifecycle hooks bound to the observed owner's events.
 */
@SuppressWarnings("rawtypes")
public interface ILoginPresenter extends Presenter {
    /**
     * The annotations make the lifecycle owner call these hooks once this presenter is registered
     * as its observer; the order of the declarations has no effect.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    void submitLogin(@NotNull LoginRequestModel requestModel);

    void login(@NotNull LoginRequestModel requestModel);

    void sendPhoneCode(@NotNull String phone);

    void retrievalCredential(@NotNull TokenbySerialNoRequestModel tokenbySerialNoRequestModel);

    void resendVerifyCode(@NotNull ResendVerifyCodeRequestModel requestModel);
}

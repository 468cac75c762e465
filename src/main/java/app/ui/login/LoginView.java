/*
 * Defines what a login screen must handle for its ILoginPresenter: version info, toast and
 * resend-error messages, login and verification-code results, and the notice that a phone code was
 * sent.
 */
package app.ui.login;

import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.LoginResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ResendVerifyCodeResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;

import app.ui.MessageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginView extends MessageView<ILoginPresenter> {
    void showVersion(@Nullable VersionResultBean version);

    void showToast(@NotNull String message);

    void showResendError(@NotNull String message);

    /**
     * Receives the request that was sent together with its result, unlike onLoginResult, which
     * gets only a possibly null result.
     */
    void onLoginComplete(@NotNull LoginRequestModel requestModel, @NotNull LoginResultModel result);

    void onResendVerifyCodeResult(@Nullable ResendVerifyCodeResultModel result);

    void onLoginResult(@Nullable LoginResultModel result);

    void onPhoneCodeSent();
}

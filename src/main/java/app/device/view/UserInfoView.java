/*
 * Receives the result of a user-info request; unlike the other views' nullable callbacks, its
 * wrapped BaseModel result is declared non-null.
 */
package app.device.view;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;

import app.ui.MessageView;

import org.jetbrains.annotations.NotNull;

/**
 * 获取用户信息
 */
public interface UserInfoView extends MessageView<Object>{

    void showUserInfoResult(@NotNull BaseModel<UserInfoResponseModel> result);
}

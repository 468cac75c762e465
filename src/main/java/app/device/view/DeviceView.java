/*
 * Callbacks a device screen implements so results can be pushed into it: finished state, version
 * data, projects, unread data, user info, a count and status errors. Every parameter is nullable,
 * so each implementation has to handle a null argument.
 */
package app.device.view;

import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.FinishedModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.StatusErrorResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.UnReadModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;

import app.ui.MessageView;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike the other views here, its presenter type is IDevicePresenter rather than Object.
 */
public interface DeviceView extends MessageView<IDevicePresenter> {

    void showFinished(@Nullable FinishedModel model);

    void showVersion(@Nullable VersionResultBean data);

    void showProjects(@Nullable ProjectByUserNameResultModel data);

    void showUnread(@Nullable UnReadModel data);

    void showUserInfo(@Nullable UserInfoResponseModel userInfoResponseModel);

    /**
     * The count is a boxed Integer that may be null, so unboxing it without a check would throw.
     */
    void showCount(@Nullable Integer count);

    void showStatusError(@Nullable StatusErrorResponseModel res);
}

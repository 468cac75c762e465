/*
 * Contract for the project list screen. Version checks, the user's projects and user info arrive
 * as nullable values, while errors always arrive as a non-null BaseModel.
 */
package app.project.view;

import com.brilanex.ioee.sms.notificationcenter.model.BaseModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;

import app.ui.MessageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 工程列表
 */
public interface ProjectListView extends MessageView<Object> {

    /**
     * Shares the same bean type with showVersion, so implementations can tell the two results
     * apart only by which method was called.
     */
    void showUpdateVersion(@Nullable VersionResultBean data);

    void showVersion(@Nullable VersionResultBean data);

    void showProjects(@Nullable ProjectByUserNameResultModel projects);

    void showUserInfo(@Nullable UserInfoResponseModel userInfoResponseModel);

    void showError(@NotNull BaseModel<Object> error);
}

/*
 * Callback that receives a maintenance result, which may be null, alongside what MessageView
 * declares.
 */
package app.callback.maintenance;

import com.brilanex.ioee.sms.notificationcenter.model.result.MainenanceResultBean;

import app.ui.MessageView;

import org.jetbrains.annotations.Nullable;

public interface MaintenanceCallback extends MessageView<Object> {
    void onMaintenanceResult(@Nullable MainenanceResultBean result);
}

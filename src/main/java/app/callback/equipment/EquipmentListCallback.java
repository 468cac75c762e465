/*
 * Callback that receives an equipment list result, which may be null, alongside what MessageView
 * declares.
 */
package app.callback.equipment;

import com.brilanex.ioee.sms.notificationcenter.model.result.EquipmentListResultModel;

import app.ui.MessageView;

import org.jetbrains.annotations.Nullable;

public interface EquipmentListCallback extends MessageView<Object> {
    void onEquipmentList(@Nullable EquipmentListResultModel result);
}

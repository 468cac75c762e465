/*
 * Contract for a device status screen, which receives the connection status and the equipment list
 * through two callbacks; either argument may be null.
 */
package app.device.view;

import com.brilanex.ioee.sms.notificationcenter.model.request.ConnectedStatusResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.EquipmentListResultModel;

import app.ui.MessageView;

import org.jetbrains.annotations.Nullable;

/**
 * 设备状态
 */
public interface DeviceStatusView extends MessageView<Object> {

    void showConnectedStatus(@Nullable ConnectedStatusResponseModel connectedStatusResponseModel);

    void showEquipmentList(@Nullable EquipmentListResultModel equipmentListResultModel);
}

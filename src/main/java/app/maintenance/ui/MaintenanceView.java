/*
 * Display contract for the maintenance screen, adding to MessageView<Object> one callback for a
 * maintenance result and one for search options keyed by name; either may receive null.
 */
package app.maintenance.ui;

import com.brilanex.ioee.sms.notificationcenter.model.result.MainenanceResultBean;

import app.ui.MessageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public interface MaintenanceView extends MessageView<Object> {

    void showMaintenanceResult(@Nullable MainenanceResultBean result);

    void showSearchOptions(@Nullable HashMap<String, ArrayList<String>> searchResult);
}

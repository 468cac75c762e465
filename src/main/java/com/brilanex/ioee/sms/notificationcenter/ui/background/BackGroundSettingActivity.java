/*
 * Shows this device's JPush registration ID, followed by the JPush log text stored in AppSettings,
 * in a TextView, and also writes the ID to the verbose log. Maintenance results from
 * MaintenanceCallback are ignored.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.background;

import android.os.Bundle;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brilanex.ioee.sms.notificationcenter.BaseActivity;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.model.result.MainenanceResultBean;
import com.brilanex.ioee.sms.notificationcenter.ui.searchMaintenance.SearchMaintenancePresenter;

import app.ui.Presenter;
import app.callback.maintenance.MaintenanceCallback;
import app.util.LogUtil;
import app.settings.AppSettings;

import org.jetbrains.annotations.Nullable;

public final class BackGroundSettingActivity extends BaseActivity implements MaintenanceCallback {
    @Nullable
    public SearchMaintenancePresenter maintenancePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_setting);
        TextView tv_registration_id = (TextView)this.findViewById(R.id.tv_registration_id);
        // The ID and the stored log are separated by blank lines so they read as two blocks.
        tv_registration_id.setText("极光 registrationID:\n" + JPushInterface.getRegistrationID(this) + "\r\n\r\n" + AppSettings.getJpushLog());

        LogUtil.verbose("极光 registrationID:\n" + JPushInterface.getRegistrationID(this));
    }

    @Override
    @Nullable
    public Presenter<?> createLifecycleObserver() {
        // Returns the public maintenancePresenter field as it stands; nothing in this class
        // assigns it.
        return this.maintenancePresenter;
    }

    @Override
    public void onMaintenanceResult(@Nullable MainenanceResultBean resultBean) {
    }
}

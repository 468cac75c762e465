package com.brilanex.ioee.sms.notificationcenter.ui.home;

import android.app.Dialog;
import android.text.TextUtils;

import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;

import app.dialog.VersionUpdateDialog;
import app.settings.AppSettings;
import app.util.AppUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Listener for the update dialog. It holds the activity and the version the dialog offered.
 */
public final class HomeActivity$UpdateDialogListener implements VersionUpdateDialog.VersionDialogListener {
    public final HomeActivity this$0;
    public final VersionResultBean $verson;

    public HomeActivity$UpdateDialogListener(VersionResultBean version, HomeActivity activity) {
        this.$verson = version;
        this.this$0 = activity;
    }

    @Override
    public void onUpdate(@Nullable Dialog dialog) {
        HomeActivity homeActivity = this.this$0;
        String downloadUrl = this.$verson.getDownloadUrl();
        homeActivity.startDownload(downloadUrl);
    }

    @Override
    public void onUpdateLater(@Nullable Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Storing the skipped version makes showVersion treat it as current, so the same version
        // is not offered again.
        AppSettings.setVersionApp(this.$verson.getVersionNo());
        String versionAgreementStr = AppSettings.getVersionAgreement();
        // If an agreement is stored, the privacy dialog appears only when the server's policy
        // number is greater. If none is stored, it appears whenever a version result exists.
        if (!TextUtils.isEmpty(versionAgreementStr)) {
            if (this.this$0.getVersionResultBean() == null) {
                return;
            }
            VersionResultBean versionResultBean = this.this$0.getVersionResultBean();
            String privacyPolicyNo = versionResultBean.getPrivacyPolicyNo();
            if (AppUtil.compareVersion(versionAgreementStr, privacyPolicyNo) >= 0) {
                return;
            }
        }
        if (this.this$0.getVersionResultBean() != null) {
            HomeActivity homeActivity = this.this$0;
            VersionResultBean versionResultBean2 = homeActivity.getVersionResultBean();
            homeActivity.showPrivacyDialog(versionResultBean2);
        }
    }
}

package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.settings.AppSettings;

public class UpdateTest extends AppTestBase {

    private static Dialog awaitDialogWith(int viewId) {
        return await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null
                ? ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedWhole() {
        logIn("zhangsan", "Passw0rd1");
        // The user skipped 1.9.0 before: 1.10.0 is still newer.
        AppSettings.setVersionApp("1.9.0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog offer = awaitDialogWith(R.id.tv_positive);
        assertEquals("发现新版本 1.10.0", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.tv_positive).performClick();

        // The device's part: it starts the downloader's service.
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class,
                await(() -> shadowOf(app).getNextStartedService())).create().startCommand(0, 1);
        long size = new File("target/resources.ap_").length();
        await(() -> {
            File[] files = home.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".apk"));
            return files != null && files.length == 1 && files[0].length() == size;
        });
    }

    @Test
    public void noDialogWhenTheVersionIsCurrentAndThePolicyAgreed() throws InterruptedException {
        logIn("zhangsan", "Passw0rd1");
        AppSettings.setVersionApp("1.10.0");
        AppSettings.setVersionAgreement("2");
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> server.requests().stream().anyMatch(r -> r.getPath().endsWith("appVersion/get")));
        drainRequests();
        assertNull(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertNull(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
    }
}

/*
 * Tests the update and policy prompts that HomeActivity shows after the app version check.
 * AppSettings holds the version the user last skipped and the accepted policy version. The server
 * offers version 1.10.0 and, as the second test shows, policy 2. The first test follows the offer
 * through the downloader's service, the saved package and the install intent; the second checks
 * that nothing is shown when both stored values are current, and that an older policy is asked for
 * again.
 */
package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import com.brilanex.ioee.sms.notificationcenter.ui.home.HomeActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.settings.AppSettings;

public class UpdateTest extends AppTestBase {


    @Test
    public void aNewerVersionIsOfferedDownloadedCheckedAndInstalled() throws Exception {
        logIn("zhangsan", "Passw0rd1");
        // The user skipped 1.9.0 before: 1.10.0 is still newer.
        AppSettings.setVersionApp("1.9.0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The offer appears only if versions are compared part by part, since 10 > 9. Compared as
        // text, 1.9.0 would sort after 1.10.0.
        Dialog offer = awaitDialogWith(R.id.tv_positive);
        assertEquals("发现新版本 1.10.0", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.tv_positive).performClick();

        // The device's part: it starts the downloader's service, and once the package is saved its
        // package manager vouches that it is this app signed with the installed app's key.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started services without running them, so the service the download
        // asked for is built and started here by hand.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class,
                await(() -> shadowOf(app).getNextStartedService())).create().startCommand(0, 1);
        // The server serves target/resources.ap_ as the package, so a single saved .apk of the
        // same length means the download finished.
        long size = new File("target/resources.ap_").length();
        File apk = null;
        // Polls up to 500 times at 20 ms, about 10 s. If no file ever matches, apk stays null and
        // the use below fails the test.
        for (int i = 0; i < 500 && apk == null; i++) {
            File[] files = home.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".apk"));
            apk = files != null && files.length == 1 && files[0].length() == size ? files[0] : null;
            Thread.sleep(20);
        }
        Signature key = new Signature("308201a2");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        // The downloader reports through delayed messages: the main looper's clock has to move.
        Intent install = null;
        // Each pass moves the main looper's clock by 20 ms and checks for a started activity, for
        // up to 500 passes. The sleep gives the downloader's own threads time to run.
        for (int i = 0; i < 500 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            install = shadowOf(home).getNextStartedActivity();
            Thread.sleep(10);
        }
        // The install intent views the package through the app's FileProvider content URI with the
        // package-archive MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().startsWith("content://com.brilanex.ioee.sms.notificationcenter.fileprovider/"));
        // While it downloads, the dialog shows the progress and no button that would start it again.
        assertFalse(offer.findViewById(R.id.ll_non_update).isShown() || offer.findViewById(R.id.tv_positive2).isShown());
    }

    @Test
    public void noDialogWhenCurrentAndANewerPolicyIsAskedFor() throws InterruptedException {
        logIn("zhangsan", "Passw0rd1");
        AppSettings.setVersionApp("1.10.0");
        AppSettings.setVersionAgreement("2");
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> server.requests().stream().anyMatch(r -> r.getPath().endsWith("appVersion/get")));
        drainRequests();
        // Each check passes when there is no dialog at all, or when the latest dialog lacks that
        // button.
        assertNull(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertNull(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));

        // A stored policy version older than the server's brings up the policy dialog, and
        // agreeing stores the server's version, 2.
        AppSettings.setVersionAgreement("1");
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog policy = awaitDialogWith(R.id.tv_agree);
        policy.findViewById(R.id.tv_agree).performClick();
        assertEquals("2", AppSettings.getVersionAgreement());
    }
}

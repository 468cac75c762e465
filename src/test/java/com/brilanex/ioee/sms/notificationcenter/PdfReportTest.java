package com.brilanex.ioee.sms.notificationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.brilanex.ioee.sms.notificationcenter.ui.web.MyPDFShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PdfReportTest extends AppTestBase {

    /**
     * COMEFROM 2 with EQUIPMENTINFO makes the screen ask for an equipment report.
     */
    private MyPDFShareActivity open(String equipmentNo) {
        logIn("zhangsan", "Passw0rd1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPDFShareActivity.class)
                .putExtra("COMEFROM", 2)
                .putExtra("EQUIPMENTINFO", "{\"equipmentNo\":\"" + equipmentNo + "\",\"startDate\":\"2026-11-01\",\"endDate\":\"2026-12-01\"}");
        return Robolectric.buildActivity(MyPDFShareActivity.class, intent).setup().get();
    }

    @Test
    public void anEquipmentReportIsFetchedSavedShownAndShared() throws Exception {
        MyPDFShareActivity report = open("E10101");
        File saved = new File(report.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "设备运营报告E10101.pdf");
        // pdfPath equals the file's path only once the report has been saved, so this wait means
        // the file is complete.
        await(() -> saved.getAbsolutePath().equals(report.pdfPath));
        // ISO-8859-1 turns each byte into one character, so the PDF header and trailer can be
        // checked as text.
        String pdf = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.trim().endsWith("%%EOF"));

        report.findViewById(R.id.iv_400).performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        // The share intent arrives wrapped in a chooser, and the file is sent as a content URI of
        // the app's file provider.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.brilanex.ioee.sms.notificationcenter.fileprovider", stream.getAuthority());
    }

    @Test
    public void anUnknownEquipmentShowsTheEmptyLayout() {
        MyPDFShareActivity report = open("E99999");
        await(() -> report.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // An unknown equipment number leaves pdfPath empty and shows the empty layout.
        assertEquals("", report.pdfPath);
    }
}

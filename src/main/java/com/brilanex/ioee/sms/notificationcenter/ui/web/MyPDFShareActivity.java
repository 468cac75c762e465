/*
 * Downloads and shows one of six kinds of server-generated PDF report and lets the user share it.
 * onCreate binds the views, then loadReportData reads the COMEFROM extra into reportType and
 * parses the matching JSON extra into a bean. requestReport uses that type to pick one PDF
 * endpoint and subscribes on the io scheduler. A successful response stream goes to savePdf, which
 * writes it through PdfDownloadTask under a type-specific name; displayPdf then loads the file and
 * records its path for sharePdf. Every failure path shows emptyLayout in place of pdfView, and the
 * refresh text there repeats the request.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.web;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import androidx.core.content.FileProvider;
import com.google.gson.Gson;
import com.brilanex.ioee.sms.notificationcenter.BaseActivity;
import com.brilanex.ioee.sms.notificationcenter.R;
import com.brilanex.ioee.sms.notificationcenter.bean.BiweekReportBean;
import com.brilanex.ioee.sms.notificationcenter.bean.EquipmentReportBean;
import com.brilanex.ioee.sms.notificationcenter.bean.InvoiceReportBean;
import com.brilanex.ioee.sms.notificationcenter.bean.ProjectReportBean;
import com.brilanex.ioee.sms.notificationcenter.model.IPDFService;
import com.brilanex.ioee.sms.notificationcenter.model.RESTService;
import com.brilanex.ioee.sms.notificationcenter.model.ResultCallback;

import app.ui.Presenter;
import app.util.PdfDownloadTask;
import app.util.ToastUtil;
import app.util.UserSession;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyPDFShareActivity extends BaseActivity {
    /**
     * Empty until displayPdf stores the saved file's path; sharePdf does nothing while it is
     * empty.
     */
    public String pdfPath = "";
    public String jobNo = "";
    public String equipmentNo = "";
    public String projectInfo = "";
    public String equipmentInfo = "";
    /**
     * At most one of these beans is filled per screen, chosen by reportType in loadReportData; the
     * others stay null.
     */
    public ProjectReportBean projectReport;
    public EquipmentReportBean equipmentReport;
    public InvoiceReportBean invoiceReport;
    public BiweekReportBean biweekReport;
    /**
     * Holds the same bean type as biweekReport but is only filled for type 5, and it feeds a
     * different endpoint and file name.
     */
    public BiweekReportBean diagnosisReport;
    public String invoiceNo = "";
    public ImageView backView;

    /**
     * Its image is set in initViews, and displayPdf's load callback makes it visible once a PDF is
     * shown.
     */
    public ImageView shareView;
    public PDFView pdfView;
    public TextView refreshView;
    public LinearLayout emptyLayout;
    public TextView titleView;
    public String userName = "";
    //type 0项目运营报告 1保养报告 2设备运营报告 3保养发票 4双周报 5设备诊断报告
    public int reportType = 0;

    @Override
    @Nullable
    public Presenter<?> createLifecycleObserver() {
        // No presenter is used here; the activity sends its own requests from requestReport.
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_share);

        // Sets a white status bar with dark icons, keeps content clear of the system bars and lets
        // the layout adjust for the keyboard.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarAlpha(1f);
        immersionBar.keyboardEnable(true);
        immersionBar.init();

        // Views must be bound first, because loadReportData sets the title and the request
        // callbacks switch emptyLayout and pdfView.
        initViews();
        loadReportData();
    }

    public final void initViews() {

        backView = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        shareView = (ImageView) findViewById(R.id.iv_400);
        pdfView = (PDFView) findViewById(R.id.pdfview);
        refreshView = (TextView) findViewById(R.id.tv_refresh);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);


        //设置图片
        shareView.setImageResource(R.mipmap.ic_share);

        //事件监听
        backView.setOnClickListener(v -> finish());
        shareView.setOnClickListener(v -> sharePdf());
        // Refresh reuses the fields already parsed from the intent rather than reading the extras
        // again.
        refreshView.setOnClickListener(v -> requestReport());
    }

    public final void loadReportData() {

        userName = UserSession.getStoredUserName();
        // A missing extra defaults to 0, so the screen falls back to the project report. A value
        // outside 0 to 5 matches no branch: no bean is parsed and no request is sent.
        reportType = getIntent().getIntExtra("COMEFROM", 0);

        if (reportType == 0) {
            // Types 0, 2, 4 and 5 parse their JSON only when the extra is non-empty, so an empty
            // extra leaves the bean null and requestReport sends empty strings.
            projectInfo = getIntent().getStringExtra("PROJECTINFO");
            titleView.setText("项目运营报告");
            if (!TextUtils.isEmpty(projectInfo)) {
                projectReport = new Gson().fromJson(projectInfo, ProjectReportBean.class);
            }
        } else if (reportType == 1) {
            // Type 1 needs no JSON: the job number is sent as is and also becomes part of the file
            // name.
            jobNo = getIntent().getStringExtra("JOBNO");
            titleView.setText("保养报告");
        } else if (reportType == 2) {
            equipmentInfo = getIntent().getStringExtra("EQUIPMENTINFO");
            titleView.setText("设备运营报告");
            if (!TextUtils.isEmpty(equipmentInfo)) {
                equipmentReport = new Gson().fromJson(equipmentInfo, EquipmentReportBean.class);
                // Copied out of the bean so savePdf can build the file name without reading the
                // bean again.
                equipmentNo = equipmentReport == null ? null : equipmentReport.getEquipmentNo();
            }
        } else if (reportType == 3) {
            // The invoice JSON arrives under the JOBNO key and is parsed without the emptiness
            // check used for the other types.
            String invoice = getIntent().getStringExtra("JOBNO");
            invoiceReport = new Gson().fromJson(invoice, InvoiceReportBean.class);
            invoiceNo = invoiceReport == null ? null : invoiceReport.getInvoiceNo();
            titleView.setText("保养发票");
        } else if (reportType == 4) {
            // Types 4 and 5 read the same extra into the same bean type; only the field that
            // stores it differs.
            equipmentInfo = getIntent().getStringExtra("EQUIPMENTINFO");
            titleView.setText("双周报");
            if (!TextUtils.isEmpty(equipmentInfo)) {
                biweekReport = new Gson().fromJson(equipmentInfo, BiweekReportBean.class);
            }
        } else if (reportType == 5) {
            equipmentInfo = getIntent().getStringExtra("EQUIPMENTINFO");
            titleView.setText("设备诊断报告");
            if (!TextUtils.isEmpty(equipmentInfo)) {
                diagnosisReport = new Gson().fromJson(equipmentInfo, BiweekReportBean.class);
            }
        }


        //请求报告
        requestReport();
    }

    public final void requestReport() {
        // The progress indicator stays up through the download and the save, and is dismissed only
        // by the error callbacks or by savePdf's listener.
        showHud();
        if (reportType == 0) {
            Calendar c = Calendar.getInstance();
            int y = c.get(1);
            int m = c.get(2);
            m = m + 1;
            int d = c.get(5);
            String currentDate = String.format("%s/%s/%s", y, m, d);

            String firstDate;
            if (m == 12) {
                m = 1;
                firstDate = String.format("%s/%s/%s", y, m, 1);
            } else {
                y = y - 1;
                m = m + 1;
                firstDate = String.format("%s/%s/%s", y, m, 1);
            }

            IPDFService service = RESTService.Companion.getPDFStream();
            // Every null field is replaced by an empty string, so the request is sent even when
            // projectInfo was missing. The success path does not dismiss the indicator; savePdf
            // does that after writing the file.
            service.getHealthPDfStream(projectReport != null && projectReport.getProjectId() != null ? projectReport.getProjectId() : "", projectReport != null && projectReport.getStartDate() != null ? projectReport.getStartDate() : "", projectReport != null && projectReport.getEndDate() != null ? projectReport.getEndDate() : "", 30, userName).subscribeOn(Schedulers.io()).subscribe(new ResultCallback<ResponseBody>() {
                @Override
                public void success(@NotNull ResponseBody t) {
                    savePdf(t.byteStream());
                }

                @Override
                public void onDataNotAvailable(@NotNull String msg) {
                    // View changes are posted with runOnUiThread because this callback runs off
                    // the main thread.
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }

                @Override
                public void onUnLogin() {
                    // A logged-out response is handled the same way as missing data: empty view,
                    // indicator dismissed.
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }
            });
        } else if (reportType == 1) {

            IPDFService service = RESTService.Companion.getPDFStream();
            service.getPaperLessPDfStream(jobNo != null ? jobNo : "").subscribeOn(Schedulers.io()).subscribe(new ResultCallback<ResponseBody>() {
                @Override
                public void success(@NotNull ResponseBody t) {
                    savePdf(t.byteStream());
                }

                @Override
                public void onDataNotAvailable(@NotNull String msg) {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }

                @Override
                public void onUnLogin() {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }
            });


        } else if (reportType == 2) {


            IPDFService service = RESTService.Companion.getPDFStream();
            // Sends the equipment number, the start and end dates from the parsed bean, and the
            // user name, using empty strings for any missing value.
            service.createByEquipmentNo(equipmentReport != null && equipmentReport.getEquipmentNo() != null ? equipmentReport.getEquipmentNo() : "",
                    equipmentReport != null && equipmentReport.getStartDate() != null ? equipmentReport.getStartDate() : "",
                    equipmentReport != null && equipmentReport.getEndDate() != null ? equipmentReport.getEndDate() : "", userName).subscribeOn(Schedulers.io()).subscribe(new ResultCallback<ResponseBody>() {
                @Override
                public void success(@NotNull ResponseBody t) {
                    savePdf(t.byteStream());
                }

                @Override
                public void onDataNotAvailable(@NotNull String msg) {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }

                @Override
                public void onUnLogin() {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }
            });
        } else if (reportType == 3) {

            // Only the invoice request uses the service built by getPDFStreamWithBaseUrl; every
            // other type uses getPDFStream.
            IPDFService service = RESTService.Companion.getPDFStreamWithBaseUrl();
            service.getInvoicePdfStream(invoiceNo != null ? invoiceNo : "").subscribeOn(Schedulers.io()).subscribe(new ResultCallback<ResponseBody>() {
                @Override
                public void success(@NotNull ResponseBody t) {
                    savePdf(t.byteStream());
                }

                @Override
                public void onDataNotAvailable(@NotNull String msg) {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }

                @Override
                public void onUnLogin() {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }
            });
        } else if (reportType == 4) {
            IPDFService service = RESTService.Companion.getPDFStream();
            // Sends the equipment number and report time from the biweekly bean, using empty
            // strings when the bean or a field is null.
            service.getCbmHealthCheckReportByNo((biweekReport == null || biweekReport.getEquipmentNo() == null) ? "" : biweekReport.getEquipmentNo(), biweekReport == null || biweekReport.getReportTime() == null ? "" : biweekReport.getReportTime()).subscribeOn(Schedulers.io()).subscribe(new ResultCallback<ResponseBody>() {
                @Override
                public void success(@NotNull ResponseBody t) {
                    savePdf(t.byteStream());
                }

                @Override
                public void onDataNotAvailable(@NotNull String msg) {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }

                @Override
                public void onUnLogin() {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }
            });
        } else if (reportType == 5) {
            IPDFService service = RESTService.Companion.getPDFStream();
            // Same arguments as type 4, but read from diagnosisReport and sent to the diagnosis
            // endpoint.
            service.getEquipDiagnosisReport((diagnosisReport == null || diagnosisReport.getEquipmentNo() == null) ? "" : diagnosisReport.getEquipmentNo(), diagnosisReport == null || diagnosisReport.getReportTime() == null ? "" : diagnosisReport.getReportTime()).subscribeOn(Schedulers.io()).subscribe(new ResultCallback<ResponseBody>() {
                @Override
                public void success(@NotNull ResponseBody t) {
                    savePdf(t.byteStream());
                }

                @Override
                public void onDataNotAvailable(@NotNull String msg) {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }

                @Override
                public void onUnLogin() {
                    runOnUiThread(() -> {
                        emptyLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                    });
                    dismissHudOnUiThread();
                }
            });
        }

    }


    /**
     * Runs from the success callback of requestReport, and reportType decides the file name, so
     * two reports of one type and key overwrite each other.
     */
    public final void savePdf(InputStream stream) {
        String fileName = "";
        if (reportType == 0) {
            fileName = "项目运营报告.pdf";
        } else if (reportType == 1) {
            // For example, jobNo "J100" gives 保养报告J100.pdf. The project report name has no key, so
            // each project report reuses one file name.
            fileName = "保养报告" + jobNo + ".pdf";
        } else if (reportType == 2) {
            fileName = "设备运营报告" + equipmentNo + ".pdf";
        } else if (reportType == 3) {
            fileName = "发票" + invoiceNo + ".pdf";
        } else if (reportType == 4) {
            // String concatenation turns a null bean field into the text "null", so a missing bean
            // gives "null null双周报记录表.pdf".
            fileName = (biweekReport == null ? null : biweekReport.getReportTime()) + " " + (biweekReport == null ? null : biweekReport.getEquipmentNo()) + "双周报记录表.pdf";
        } else if (reportType == 5) {
            // Equipment number "E7" and report time "R1" give healthCheck_E7_R1.pdf.
            fileName = "healthCheck_" + (diagnosisReport == null ? null : diagnosisReport.getEquipmentNo()) + "_" + (diagnosisReport == null ? null : diagnosisReport.getReportTime()) + ".pdf";
        }

        // getExternalFilesDir can return null when shared storage is unavailable; the task is then
        // given a null directory.
        File downloadsDir = this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String directoryPath = downloadsDir != null ? downloadsDir.getAbsolutePath() : null;
        // The task writes the stream to the file and reports back through this listener; progress
        // updates are ignored.
        new PdfDownloadTask(reportType, directoryPath, fileName, new PdfDownloadTask.DownloadListener() {
            @Override
            public void onProgress(@Nullable Integer value, @Nullable Integer result) {

            }

            @Override
            public void onSuccess(@Nullable File result) {
                // The file is loaded straight after saving, and displayPdf's callbacks decide
                // between the PDF view and the empty layout.
                dismissHudOnUiThread();
                File item = result;
                displayPdf(item);
            }

            @Override
            public void onFailure() {
                // A write failure shows the same empty state as a failed request, so the refresh
                // text can retry.
                emptyLayout.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.GONE);
                dismissHudOnUiThread();
            }
        }).execute(stream);
    }

    /**
     * Reached only after a successful save, and it is the only place pdfPath is set.
     */
    public final void displayPdf(@NotNull File file) {
        String path = file.getPath();
        // The path is stored before loading, so sharePdf can use the file even if rendering later
        // fails.
        pdfPath = path;

        // Renders vertically from page 0 with 5 units between pages, double-tap zoom, annotations
        // and antialiasing. A successful load shows the viewer and the share icon; an error shows
        // a toast and the empty layout.
        pdfView.fromFile(file).enableSwipe(true).spacing(5).defaultPage(0).swipeHorizontal(false).enableDoubletap(true).enableAnnotationRendering(true).enableAntialiasing(true).onLoad(page -> showPdfView()).onError(err -> showLoadError()).onPageChange((page, pageCount) -> onPageChanged()).onPageScroll((page, offset) -> onPageScrolled()).load();
    }

    /**
     * The share icon appears only here, after the PDF has actually rendered.
     */
    private void showPdfView() {
        emptyLayout.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);
    }

    private void showLoadError() {
        Toast.makeText(this, "加载错误", Toast.LENGTH_SHORT).show();
        emptyLayout.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
    }

    /**
     * The page-change and scroll callbacks are registered on the viewer but do nothing.
     */
    private void onPageChanged() {
    }

    private void onPageScrolled() {
    }


    public final void sharePdf() {
        Log.i("sss", "pdffilepath:" + pdfPath);
        // Returns silently when no PDF has been saved yet.
        if (TextUtils.isEmpty((CharSequence) pdfPath)) {
            return;
        }

        File file = new File(pdfPath);
        // If the saved file has since been removed, nothing happens and no message is shown.
        if (file.exists()) {
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 通过FileProvider获取文件Uri
                fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            try {
                // Sends a single PDF through the system chooser titled "Share PDF".
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(Intent.createChooser(shareIntent, "Share PDF"));
            } catch (Exception e) {
                // If opening the chooser throws, a debounced toast reports the share error instead
                // of crashing the screen.
                ToastUtil.showDebounced(this, "分享报错");
            }

        }
    }


}

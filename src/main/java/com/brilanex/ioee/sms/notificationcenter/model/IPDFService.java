/*
 * Retrofit interface whose six GET methods each return an Observable of the raw ResponseBody for a
 * downloadable document, so callers read the bytes themselves. @Streaming on every method makes
 * Retrofit hand over the body without buffering it in memory first, which suits large PDF files.
 */
package com.brilanex.ioee.sms.notificationcenter.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public interface IPDFService {

    /**
     * The first argument goes out as the equipmentNo query and the second as reportTime; encoded =
     * true sends reportTime without URL-encoding, so the caller must pass a value that is already
     * encoded.
     */
    @GET("/common/cbmHealth/pdf/createByEquipmentNo")
    @NotNull
    @Streaming
    Observable<ResponseBody> getCbmHealthCheckReportByNo(@Query("equipmentNo") @NotNull String userId, @Query(value = "reportTime", encoded = true) @NotNull String subName);

    @GET("/common/health/pdf/equipDiagnosisReport")
    @NotNull
    @Streaming
    Observable<ResponseBody> getEquipDiagnosisReport(@Query("equipmentNo") @NotNull String userId, @Query(value = "reportTime",encoded = true) @NotNull String subName);

    @GET("/common/health/pdf/createByEquipmentNo/{equipmentNo}")
    @NotNull
    @Streaming
    Observable<ResponseBody> createByEquipmentNo(@Path(value = "equipmentNo") @NotNull String equipmentNo, @Query(value = "startDate",encoded = true) @NotNull String startDate, @Query(value = "endDate",encoded = true) @NotNull String endDate , @Query("username") @NotNull String username);

    /**
     * intervalDays is a primitive int, so it is always sent, with 0 when the caller has nothing
     * else to pass.
     */
    @GET("/common/health/pdf/creator/{projectId}")
    @NotNull
    @Streaming
    Observable<ResponseBody> getHealthPDfStream(@Path(value = "projectId") @NotNull String projectId, @Query(value = "startDate",encoded = true) @NotNull String startDate, @Query(value = "endDate",encoded = true) @NotNull String endDate, @Query(value = "intervalDays", encoded = true) int intervalDays , @Query("username") @NotNull String username);

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path, while the
     * paths here that start with a slash resolve from the host root.
     */
    @GET("common/maintenance/getFile/{jobNo}")
    @NotNull
    @Streaming
    Observable<ResponseBody> getPaperLessPDfStream(@Path(value = "jobNo") @NotNull String jobNo);

    @GET("/sms/v1/customer/invoiceUser/download")
    @NotNull
    @Streaming
    Observable<ResponseBody> getInvoicePdfStream(@Query("invoiceNo") @NotNull String invoiceNo);
}

/*
 * Retrofit interface for the service's JSON API: login and token calls, then equipment,
 * maintenance, project, notification and reminder queries. Each method returns an Observable
 * wrapping a BaseModel around the typed payload, and Retrofit sends the request only when that
 * Observable is subscribed. Every method from userInfo onward takes the Authorization header value
 * as its first argument, which the caller passes in full; the six login and token calls and
 * getAppVersionWithoutToken send no such header.
 */
package com.brilanex.ioee.sms.notificationcenter.model;

import com.brilanex.ioee.sms.notificationcenter.model.request.ConnectedStatusResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.JpushBindModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.MainenanceRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.MainenanceSearchRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.OnlineRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.PageRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.PhoneCodeRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.QueryRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.RefreshTokenRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.ResendVerifyCodeRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.SearchPageRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.StatusStatisticRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.TokenbySerialNoRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.EquipmentListResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.FinishedModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.LoginResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.MainenanceResultBean;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectSearchModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.RemindDetailModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ResendVerifyCodeResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.StatusErrorResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.UnReadModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.VersionResultBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface IRESTService {

    /**
     * login and postLoginAfterChooseUser send the same LoginRequestModel body to different paths,
     * and both decode a LoginResultModel.
     */
    @POST("sms/login")
    @NotNull
    Observable<BaseModel<LoginResultModel>> login(@Body @NotNull LoginRequestModel loginRequestModel);

    @POST("sms/selectedLogin")
    @NotNull
    Observable<BaseModel<LoginResultModel>> postLoginAfterChooseUser(@Body @NotNull LoginRequestModel loginRequestModel);

    @POST("sms/resendVerifyCode")
    @NotNull
    Observable<BaseModel<ResendVerifyCodeResultModel>> resendVerifyCode(@Body @NotNull ResendVerifyCodeRequestModel resendVerifyCodeRequestModel);

    /**
     * refreshToken and retrievalCredential also decode a LoginResultModel, so their results can go
     * through the same handling as a login result.
     */
    @POST("sms/refreshToken")
    @NotNull
    Observable<BaseModel<LoginResultModel>> refreshToken(@Body @NotNull RefreshTokenRequestModel refreshTokenRequestModel);

    @POST("sms/retrievalCredential")
    @NotNull
    Observable<BaseModel<LoginResultModel>> retrievalCredential(@Body @NotNull TokenbySerialNoRequestModel tokenbySerialNoRequestModel);

    /**
     * The payload is typed as Object, so no specific payload class is bound for this response.
     */
    @POST("sms/sendPhoneCode")
    @NotNull
    Observable<BaseModel<Object>> sendPhoneCode(@Body @NotNull PhoneCodeRequestModel phoneCodeRequestModel);

    /**
     * This path begins with a slash, so Retrofit resolves it from the host root; paths without
     * one, such as sms/login, are appended to the base URL's own path, which matters if that base
     * URL has a path segment.
     */
    @GET("/sms/userInfo")
    @NotNull
    Observable<BaseModel<UserInfoResponseModel>> userInfo(@Header("Authorization") @NotNull String token);

    @GET("sms/v1/customer/equipmentStatus/error")
    @NotNull
    Observable<BaseModel<StatusErrorResponseModel>> error(@Header("Authorization") @NotNull String token);

    @GET("sms/v1/customer/equipmentStatus/online")
    @NotNull
    Observable<BaseModel<OnlineRequestModel>> online(@Header("Authorization") @NotNull String token);

    @GET("/sms/v1/customer/equipment/connectedStatus/stats")
    @NotNull
    Observable<BaseModel<ConnectedStatusResponseModel>> connectedStatus(@Header("Authorization") @NotNull String token);

    /**
     * The three equipment calls share EquipmentListResultModel as their payload and differ only in
     * path and in the body model: page, query, or search with paging.
     */
    @POST("sms/v1/customer/equipment/list")
    @NotNull
    Observable<BaseModel<EquipmentListResultModel>> equipmentList(@Header("Authorization") @NotNull String token, @Body @NotNull PageRequestModel pageRequestModel);

    @POST("sms/v1/customer/equipment/query")
    @NotNull
    Observable<BaseModel<EquipmentListResultModel>> equipmentQuery(@Header("Authorization") @NotNull String token, @Body @NotNull QueryRequestModel queryRequestModel);

    @POST("sms/v1/customer/equipment/search")
    @NotNull
    Observable<BaseModel<EquipmentListResultModel>> equipmentSearch(@Header("Authorization") @NotNull String token, @Body @NotNull SearchPageRequestModel searchPageRequestModel);

    /**
     * equipmentNo is substituted into the path, and Retrofit URL-encodes it because encoded is not
     * set.
     */
    @POST("sms/v1/customer/equipment/{equipmentNo}")
    @NotNull
    Observable<BaseModel<String>> equipment(@Header("Authorization") @NotNull String token, @Path("equipmentNo") @NotNull String equipmentNo);

    /**
     * The finished and unfinished callback lists take the same PageRequestModel and both decode
     * FinishedModel, so one result handler can serve both.
     */
    @POST("sms/v1/customer/callback/list/finished")
    @NotNull
    Observable<BaseModel<FinishedModel>> callBackFinished(@Header("Authorization") @NotNull String token, @Body @NotNull PageRequestModel pageRequestModel);

    @POST("sms/v1/customer/callback/list/unfinished")
    @NotNull
    Observable<BaseModel<FinishedModel>> callBackUnfinished(@Header("Authorization") @NotNull String token, @Body @NotNull PageRequestModel pageRequestModel);

    /**
     * These two event calls post no body, only the header, and receive the payload as a plain
     * String.
     */
    @POST("sms/v1/customer/equipmentEvent/list")
    @NotNull
    Observable<BaseModel<String>> equipmentEventList(@Header("Authorization") @NotNull String token);

    @POST("sms/v1/customer/equipmentEvent/query")
    @NotNull
    Observable<BaseModel<String>> equipmentEventQuery(@Header("Authorization") @NotNull String token);

    @GET("sms/v1/customer/equipmentStatus/gbError/{equipmentNo}")
    @NotNull
    Observable<BaseModel<String>> gbError(@Header("Authorization") @NotNull String token, @Path("equipmentNo") @NotNull String equipmentNo);

    /**
     * The username is placed into the path and URL-encoded by Retrofit, so names with special
     * characters still form a valid URL.
     */
    @GET("sms/v1/customer/project/getByUsername/{username}")
    @NotNull
    Observable<BaseModel<ProjectByUserNameResultModel>> getByUsername(@Header("Authorization") @NotNull String token, @Path(value = "username") @NotNull String username);

    @POST("sms/v1/customer/maintenance/search")
    @NotNull
    Observable<BaseModel<MainenanceResultBean>> getMaintenanceSearch(@Header("Authorization") @NotNull String token, @Body @NotNull MainenanceSearchRequestModel requestModel);

    @POST("sms/v1/customer/maintenance/list")
    @NotNull
    Observable<BaseModel<MainenanceResultBean>> getMaintenanceList(@Header("Authorization") @NotNull String token, @Body @NotNull MainenanceRequestModel requestModel);

    /**
     * The payload is a map from string keys to lists of strings, so the set of statistic keys is
     * fixed by the response, not by a model class.
     */
    @POST("sms/v1/customer/maintenance/statusStatistic")
    @NotNull
    Observable<BaseModel<HashMap<String, ArrayList<String>>>> getStatusStatistic(@Header("Authorization") @NotNull String token, @Body @NotNull StatusStatisticRequestModel requestModel);

    /**
     * getAppVersion and getAppVersionWithoutToken request the same path; the second omits the
     * Authorization header.
     */
    @NotNull
    @GET("/sms/v1/customer/appVersion/get")
    Observable<BaseModel<VersionResultBean>> getAppVersion(@Header("Authorization") @NotNull String token);

    @NotNull
    @GET("/sms/v1/customer/appVersion/get")
    Observable<BaseModel<VersionResultBean>> getAppVersionWithoutToken();

    /**
     * pageIndex and pageSize go in the query string while the filter map is the JSON body; as ints
     * the paging values are always sent, e.g. pageIndex=1&pageSize=20.
     */
    @POST("/sms/v1/customer/project/search")
    @NotNull
    Observable<BaseModel<ProjectSearchModel>> projectSearch(@Header("Authorization") @NotNull String token, @Query(value = "pageIndex") int pageIndex, @Query(value = "pageSize") int pageSize, @Body @NotNull HashMap<String, Object> map);

    /**
     * projectJudExit declares exactly the same request as projectSearch (path, query and body), so
     * a change to the search contract means changing both declarations.
     */
    @POST("/sms/v1/customer/project/search")
    @NotNull
    Observable<BaseModel<ProjectSearchModel>> projectJudExit(@Header("Authorization") @NotNull String token, @Query(value = "pageIndex") int pageIndex, @Query(value = "pageSize") int pageSize, @Body @NotNull HashMap<String, Object> map);

    @POST("/sms/v1/customer/announcement/markAllRead")
    @NotNull
    Observable<BaseModel<VersionResultBean>> markAllRead(@Header("Authorization") @NotNull String token);

    @GET("sms/v1/customer/notification/unreadStatistic")
    @NotNull
    Observable<BaseModel<UnReadModel>> unreadStatistic(@Header("Authorization") @NotNull String token);

    @POST("/sms/v1/customer/userInfo/needSignCount")
    @NotNull
    Observable<BaseModel<Integer>> needSignCount(@Header("Authorization") @NotNull String token);


    /**
     * A GET carrying the notification id in the path; the response payload is untyped.
     */
    @GET("/sms/v1/customer/notification/mark/{notificationId}")
    @NotNull
    Observable<BaseModel<Object>> notificationMark(@Header("Authorization") @NotNull String token, @Path(value = "notificationId") @NotNull String notificationId);

    /**
     * The yearCheck and contract groups follow one pattern: remind, remindCancel and remindDetail
     * POSTs with no body, where the detail call adds pageIndex and pageSize as query parameters.
     */
    @POST("/sms/v1/customer/equipmentInspection/remind")
    @NotNull
    Observable<BaseModel<String>> yearCheckRemind(@Header("Authorization") @NotNull String token);

    @POST("/sms/v1/customer/equipmentInspection/remindCancel")
    @NotNull
    Observable<BaseModel<String>> yearCheckRemindCancel(@Header("Authorization") @NotNull String token);

    /**
     * Unlike contractremindDetail, which returns a String payload, this detail call decodes a
     * RemindDetailModel.
     */
    @POST("/sms/v1/customer/equipmentInspection/remindDetail")
    @NotNull
    Observable<BaseModel<RemindDetailModel>> yearCheckremindDetail(@Header("Authorization") @NotNull String token, @Query(value = "pageIndex") int pageIndex, @Query(value = "pageSize") int pageSize);

    @POST("/sms/v1/customer/sapTdContract/remind")
    @NotNull
    Observable<BaseModel<String>> contractRemind(@Header("Authorization") @NotNull String token);

    @POST("/sms/v1/customer/sapTdContract/remindCancel")
    @NotNull
    Observable<BaseModel<String>> contractRemindCancel(@Header("Authorization") @NotNull String token);

    @POST("/sms/v1/customer/sapTdContract/remindDetail")
    @NotNull
    Observable<BaseModel<String>> contractremindDetail(@Header("Authorization") @NotNull String token, @Query(value = "pageIndex") int pageIndex, @Query(value = "pageSize") int pageSize);

    @POST("/sms/v1/customer/userInfo/isNeedSign")
    @NotNull
    Observable<BaseModel<String>> isNeedSign(@Header("Authorization") @NotNull String token);

    /**
     * Both notice calls decode a Boolean payload.
     */
    @POST("/sms/v1/customer/equipmentInspection/notice")
    @NotNull
    Observable<BaseModel<Boolean>> yearCheckNotice(@Header("Authorization") @NotNull String token);

    @POST("/sms/v1/customer/sapTdContract/notice")
    @NotNull
    Observable<BaseModel<Boolean>> contractNotice(@Header("Authorization") @NotNull String token);

    /**
     * Posts the JpushBindModel as the JSON body alongside the header; the payload is untyped.
     */
    @POST("/sms/v1/customer/jaliasbind/binding")
    @NotNull
    Observable<BaseModel<Object>> jaliasbing(@Header("Authorization") @NotNull String token,@Body @NotNull JpushBindModel entity);


    /**
     * Decodes an Integer payload, as needSignCount does.
     */
    @POST("/sms/v1/customer/project/limit")
    @NotNull
    Observable<BaseModel<Integer>> projectLimit(@Header("Authorization") @NotNull String token);

}

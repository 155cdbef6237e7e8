/*
 * Retrofit endpoints for reading and updating push-notification settings. Each is a form-encoded
 * POST carrying the app version and access token. Calls are only built here; the caller must
 * execute or enqueue the returned Call.
 */
package jp.co.solnevan.agent.pdt.android.data.network.service;

import app.mail.PushNotificationSettings;
import app.mail.MessageResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The update call takes all five notification flags as String form fields alongside version and
 * token. Retrofit leaves out any field whose value is null.
 */
public interface SettingRestService {

    /**
     * 設定取得
     */
    @POST("/pdtapi/app/notice_config_get")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<PushNotificationSettings> callGetNoticeConfig(
            @Field("version") String version, @Field("accessToken") String accessToken);

    /**
     * プッシュ通知設定変更
     */
    @POST("/pdtapi/app/notice_config_v2")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<MessageResponse> callUpdateNoticeConfig(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("mailPushNotificationFlag") String flagMail,
            @Field("interviewPushNoticeFlag") String flagInterview,
            @Field("itrvwCmtOfrPushNoticeFlag") String flagInterviewCommentOffer,
            @Field("corpScoutPushNoticeFlag") String flagCorpScout,
            @Field("progressStatusPushNoticeFlag") String flagProgressStatus);
}

package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.ReloginResponse;
import app.contracts.ResumeInfo;
import app.contracts.ResultResponse;
import app.contracts.StatusResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import usecase.WorkCareerRequester;

/**
 * 職務経歴書REST Service
 */
public interface WorkCareerRestService {
    /**
     * 職務経歴書の編集前のログイン確認
     */
    @POST("/pdtapi/app/job_history_login_check")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<ReloginResponse> callLoginCheckApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );

    /**
     * 職務経歴書の再ログイン (パスワード確認)
     */
    @POST("/pdtapi/app/job_history_relogin")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<ResultResponse> callReLoginCheckApi(
            @Field("deviceId") String deviceId,
            @Field("accessToken") String accessToken,
            @Field("password") String password
    );

    /**
     * 職務経歴書の一時保存・提出 (saveTypeCode "1" 一時保存, "2" 提出)
     */
    @POST("/pdtapi/app/job_history_save")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<StatusResponse> callWorkCareerSubmitApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("saveTypeCode") String saveTypeCode,
            @Field("jobHistoryDocTemplate") String jobHistoryDocTemplate,
            @Field("jobHistorySummary") String jobHistorySummary,
            @FieldMap Map<String, String> experienceAndSkillList,
            @FieldMap Map<String, String> qualificationList,
            @FieldMap Map<String, String> languageStudyList,
            @FieldMap Map<String, String> jobHistoryList,
            @Field("selfPr") String selfPr
    );

    /**
     * 職務経歴書の取得
     */
    @POST("/pdtapi/app/job_history_get")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<ResumeInfo> callWorkCareerGetApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );

    /**
     * 職務経歴書作成データの保存状況
     */
    @POST("/pdtapi/app/saved_document_status_get")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<WorkCareerRequester.SavedDocumentStatus> callSavedDocumentStatusApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );
}

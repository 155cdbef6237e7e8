package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.CareerSheetStatusResponse;
import app.contracts.ImageListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * キャリアシートREST Service
 */
public interface CareerSheetRestService {
    /**
     * 画像登録状況を取得
     */
    @POST("/pdtapi/app/image_list_get")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<ImageListResponse> callGetImageRegistrationStatusApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );

    /**
     * 履歴書・職務経歴書の提出状況を取得
     */
    @POST("/pdtapi/app/career_sheet_status_get")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<CareerSheetStatusResponse> callResumeSubmissionStatusApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );
}

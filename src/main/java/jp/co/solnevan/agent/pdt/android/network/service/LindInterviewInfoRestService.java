package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.LindaInterviewResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * オンライン面談情報REST Service
 */
public interface LindInterviewInfoRestService {
    /**
     * オンライン面談情報を取得
     */
    @POST("/pdtapi/app/linda_interview_get_info")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<LindaInterviewResponse> callLindaInterviewGetInfoApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );
}

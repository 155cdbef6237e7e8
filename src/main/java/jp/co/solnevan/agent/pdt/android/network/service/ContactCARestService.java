package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.ContactAgentResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 担当CA連絡先REST Service
 */
public interface ContactCARestService {
    /**
     * 担当CA情報を取得
     */
    @POST("/pdtapi/app/contact_ca")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<ContactAgentResponse> callContactCAApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );
}

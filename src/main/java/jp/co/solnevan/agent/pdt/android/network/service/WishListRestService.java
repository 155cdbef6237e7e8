package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.RecommendSettingsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 希望条件REST Service
 */
public interface WishListRestService {
    /**
     * 希望条件を取得
     */
    @POST("/pdtapi/app/wish_condition_get")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<RecommendSettingsResponse> callWishListApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );
}

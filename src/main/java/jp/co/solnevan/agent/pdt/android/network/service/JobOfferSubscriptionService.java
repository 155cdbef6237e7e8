package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.ApplicationListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 求人応募REST Service
 */
public interface JobOfferSubscriptionService {
    /**
     * 求人に応募する
     */
    @POST("/pdtapi/app/joboffer_apply_v2")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<ApplicationListResponse> callJobOfferSubscriptionApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("jobofferManagementNos") String jobofferManagementNos,
            @Field("applyComment") String applyComment
    );

    /**
     * 求人検索結果から求人に応募する
     */
    @POST("/pdtapi/app/joboffer_search_apply_v2")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<ApplicationListResponse> callJobSearchJobOfferSubscriptionApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("jobofferManagementNos") String jobofferManagementNos,
            @Field("applyComment") String applyComment
    );
}

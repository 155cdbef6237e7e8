package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.HomeResponse;
import app.contracts.HomeSection;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * ジョブフィードREST Service
 */
public interface JobFeedSectionsRestService {
    /**
     * ジョブフィードのセクション一覧を取得
     */
    @POST("/pdtapi/app/job_feed_sections")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<HomeResponse> callJobFeedSectionsApi(
            @Field("accessToken") String accessToken,
            @Field("refreshId") String refreshId
    );

    /**
     * ジョブフィードの1セクションの続きを取得
     */
    @POST("/pdtapi/app/job_feed_section_type")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<HomeSection> callJobFeedSectionTypeApi(
            @Field("accessToken") String accessToken,
            @Field("refreshId") String refreshId,
            @Field("sectionType") String sectionType,
            @Field("afterJobOfferManagementNo") String afterJobOfferManagementNo,
            @Field("count") int count
    );
}

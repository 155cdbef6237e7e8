/*
 * Declares one form-encoded POST that sends a job offer management number and an applyNotComment
 * with version and accessToken, and parses the reply as JobofferResultResponse.
 */
package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.JobofferResultResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface JobofferNonAppliedService {
    /**
     * A null comment is omitted from the form.
     */
    @POST("/pdtapi/app/joboffer_apply_not_v2")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<JobofferResultResponse> callJobofferApplyNot(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("jobofferManagementNo") String jobofferManagementNo,
            @Field("applyNotComment") String applyNotComment
    );
}

package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.ApplicationStatusResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * ダッシュボードREST Service
 */
public interface DashBoardRestService {
    /**
     * ダッシュボード (応募状況) を取得
     */
    @POST("/pdtapi/app/dashboard")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<ApplicationStatusResponse> callDashBoardApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );
}

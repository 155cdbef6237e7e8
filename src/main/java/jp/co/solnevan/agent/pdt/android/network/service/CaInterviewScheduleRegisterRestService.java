package jp.co.solnevan.agent.pdt.android.network.service;

import app.mail.CaInterviewScheduleRegisterResponseDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The candidate arguments come in date, TimeFrom, TimeTo order for each of the three choices. They
 * are all Strings, so swapping two arguments still compiles but sends the wrong values. A null
 * argument, such as an unused second or third choice, is left out of the request body.
 */
public interface CaInterviewScheduleRegisterRestService {

    /**
     * 面接日程登録
     *
     * @param version            APIバージョン
     * @param accessToken        アクセストークン
     * @param candidate1Date     候補日（第一希望）日付
     * @param candidate1TimeFrom 候補日（第一希望）面接可能時間 From
     * @param candidate1TimeTo   候補日（第一希望）面接可能時間 To
     * @param candidate2Date     候補日（第二希望）日付
     * @param candidate2TimeFrom 候補日（第二希望）面接可能時間 From
     * @param candidate2TimeTo   候補日（第二希望）面接可能時間 To
     * @param candidate3Date     候補日（第三希望）日付
     * @param candidate3TimeFrom 候補日（第三希望）面接可能時間 From
     * @param candidate3TimeTo   候補日（第三希望）面接可能時間 To
     * @param otherComment       その他コメント
     * @return Call<CaInterviewScheduleRegisterResponseDto>
     */
    @FormUrlEncoded
    @POST("/pdtapi/app/ca_interview_schedule_register")
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<CaInterviewScheduleRegisterResponseDto> callCaInterviewScheduleRegisterApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("candidate1Date") String candidate1Date,
            @Field("candidate1TimeFrom") String candidate1TimeFrom,
            @Field("candidate1TimeTo") String candidate1TimeTo,
            @Field("candidate2Date") String candidate2Date,
            @Field("candidate2TimeFrom") String candidate2TimeFrom,
            @Field("candidate2TimeTo") String candidate2TimeTo,
            @Field("candidate3Date") String candidate3Date,
            @Field("candidate3TimeFrom") String candidate3TimeFrom,
            @Field("candidate3TimeTo") String candidate3TimeTo,
            @Field("otherComment") String otherComment
    );
}

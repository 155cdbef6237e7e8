package jp.co.solnevan.agent.pdt.android.data.network.service;

import app.mail.MailBookmarkResponseDto;
import app.mail.MailDeleteResponseDto;
import app.mail.MailListResponseDto;
import app.mail.MailResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * メールREST Service
 */
public interface MailRestService {
    /**
     * メール一覧を取得
     */
    @POST("/pdtapi/app/mail_list")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<MailListResponseDto> callMailListApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("page") int page,
            @Field("fetchCount") int fetchCount,
            @Field("findTarget") String findTarget,
            @Field("sortCondition") String sortCondition
    );

    /**
     * メールのブックマークを更新
     */
    @POST("/pdtapi/app/mail_bookmark")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<MailBookmarkResponseDto> callMailBookmarkApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("messageId") String messageId,
            @Field("bookmarkFlag") String bookmarkFlag
    );

    /**
     * メール詳細を取得 (既読になる)
     */
    @POST("/pdtapi/app/mail_detail")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<MailResponse> callMailDetailApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("messageId") String messageId
    );

    /**
     * メールを削除 (messageId はカンマ区切りで複数)
     */
    @POST("/pdtapi/app/mail_delete")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<MailDeleteResponseDto> callMailDeleteApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("messageId") String messageId
    );
}

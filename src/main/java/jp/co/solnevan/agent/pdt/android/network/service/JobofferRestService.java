package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.BookmarkCountResponse;
import app.contracts.SearchConditionsResponse;
import app.contracts.UnreadCountResponse;
import app.contracts.SavedJobOfferListResponse;
import app.contracts.JobseekerInfo;
import app.contracts.JobofferFolder;
import app.contracts.JobofferListResponse;
import app.contracts.RecommendResponse;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every path here starts with a slash and resolves against the base URL's host. int fields such as
 * page and fetchCount always go out as decimal text. A null String field is left out of the
 * request. callJobofferFolderMoveApi sends no deliveryEmployeeCode, and its path is
 * joboffer_folder_move, not joboffer_search_folder_move, even though both return JobofferFolder.
 * callJobofferApi and the search preview both parse GalsaNex but call different paths, so
 * changing that model affects both. callJobofferListApi passes six String filters and sort by
 * position, so keep argument order matched at every call site. Each Call runs once; clone it to
 * repeat a request.
 */
public interface JobofferRestService {
    /**
     * 未読求人数取得
     */
    @POST("/pdtapi/app/unread_joboffer_count_v2")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<UnreadCountResponse> callUnreadJobofferCountApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );

    /**
     * 求人一覧を取得
     */
    @POST("/pdtapi/app/joboffer_list_v3")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<JobofferListResponse> callJobofferListApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("page") int page,
            @Field("fetchCount") int fetchCount,
            @Field("folderTypeCode") String folderTypeCode,
            @Field("closedFilterFlag") String closedFilterFlag,
            @Field("unReadFilterFlag") String unReadFilterFlag,
            @Field("labelFilterEnumeration")  String labelFilterEnumeration,
            @Field("progressStatusFilter") String progressStatusFilter,
            @Field("sort") String sort
    );

    /**
     * 特定ラベルの一覧を取得
     */
    @POST("/pdtapi/app/specific_label_list_get")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<SavedJobOfferListResponse> getSpecificLabelJobOfferListApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );

    /**
     * 求人フォルダ制御
     */
    @POST("/pdtapi/app/joboffer_folder_move")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<JobofferFolder> callJobofferFolderMoveApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("jobofferManagementNo") String jobofferManagementNo,
            @Field("folderTypeCode") String folderTypeCode
    );

    /**
     * (推奨対応求人取得)
     */
    @POST("/pdtapi/app/joboffer_recommend")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<RecommendResponse> callJobofferRecommendApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("fetchCount") int fetchCount,
            @Field("jobofferManagementNo") String jobofferManagementNo,
            @Field("contractGenerationNo") String contractGenerationNo,
            @Field("processCode") String processCode,
            @Field("pageId") String pageId
    );

    /**
     * 求人検索条件一覧を取得(指定した求人に似ている「検索条件」を取得)
     */
    @POST("/pdtapi/app/similar_joboffer_search_condition_get")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<SearchConditionsResponse> callSimilarJobofferSearchConditionGet(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("jobofferManagementNo") String jobofferManagementNo,
            @Field("contractGenerationNo") String contractGenerationNo
    );

    /**
     * 求人プレビュー（求人詳細を取得）
     */
    @POST("/pdtapi/app/joboffer")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<GalsaNex> callJobofferApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken,
            @Field("jobofferManagementNo") String jobofferManagementNo,
            @Field("contractGenerationNo") String contractGenerationNo
    );

    /**
     * 求職者情報を取得
     */
    @POST("/pdtapi/app/dorderia_jobseeker_get_info")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<JobseekerInfo> callJobSeekerInfo(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );

    // ブックマーク求人件数取得
    @POST("/pdtapi/app/bookmark_joboffer_count")
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<BookmarkCountResponse> callBookmarkJobOfferCountApi(
            @Field("version") String version,
            @Field("accessToken") String accessToken
    );
}

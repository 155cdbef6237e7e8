/*
 * Declares the Retrofit endpoints behind job search: condition master data, segments, the offer
 * and corporation searches, offer preview, folder moves, saved search conditions with their mail
 * setting, and railway stations. All fifteen methods are form-encoded POSTs that send version and
 * accessToken first. Four endpoints are declared twice, once as a Call for execute or enqueue and
 * once as an RxJava Observable, with identical paths and fields. The offer search, the corporation
 * search and the condition save each spread a region map into the form beside their named fields,
 * so the region keys travel as ordinary form fields.
 */
package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.RailwayStationSearchResponse;
import app.contracts.ActionResultResponse;
import app.contracts.SavedSearchResponse;
import app.contracts.MailSettingResponse;
import app.contracts.CorpListStatusResponse;
import app.contracts.CorpCountResponse;
import app.contracts.SearchConditionResponse;
import app.contracts.JobofferFolder;
import app.contracts.JobofferListResponse;

import java.util.Map;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * The long search signatures are matched by position, so swapping two String flags still compiles
 * and silently sends each value under the other's name. The offer search alone sends corpCode and
 * newCountOnlyFlag. The corporation search adds searchSalaryNoWriteFlag, mainJobofferCount and
 * countOnlyFlag. The save sends searchHolidayFlag instead of searchHoliday and has no keyword
 * type, sort or paging. A null String argument is left out of the form. A null region map, or a
 * null key or value inside it, makes Retrofit throw IllegalArgumentException when the request is
 * built. A map key equal to a named field sends both values.
 */
public interface JobSearchRestService {
	/** マスタデータ取得 */
	@POST("/pdtapi/app/joboffer_search_master")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<JobSearchConditionMasterResponseDto> callJoboSearchConditionMasterApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("conditionType") String conditionType
	);

	/**
	 * Observable twin of callJoboSearchConditionMasterApi, with the same path and the same three
	 * fields, so a change to the server contract must be made in both declarations. Retrofit can
	 * only build this method if an RxJava 2 call adapter is registered on the Retrofit instance.
	 * The Observable is cold, so each subscription sends a new request. With a plain body type, a
	 * non-2xx response arrives as an HttpException in onError rather than as an emitted value. Use
	 * this form to chain the master data into other streams, and the Call form for a single
	 * execute or enqueue.
	 */
	@POST("/pdtapi/app/joboffer_search_master")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Observable<JobSearchConditionMasterResponseDto> observableJoboSearchConditionMasterApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("conditionType") String conditionType
	);

	/** 求人検索 */
	@POST("/pdtapi/app/joboffer_search_v2")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<JobofferListResponse> callJoboSearchJobOfferListApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("page") int page,
			@Field("fetchCount") int fetchCount,
			@Field("searchJobtypes") String searchJobtypes,
			@Field("searchPlaces") String searchPlaces,
			@Field("searchIndustries") String searchIndustries,
			@FieldMap Map<String, String> searchRegionMap,
			@Field("allFlag") String allFlag,
			@Field("searchSalaryFrom") String searchSalaryFrom,
			@Field("searchEducations") String searchEducations,
			@Field("searchKeywordType") String searchKeywordType,
			@Field("searchKeyword") String searchKeyword,
			@Field("searchTypeOfEmployment") String searchTypeOfEmployment,
			@Field("searchNoRelocation") String searchNoRelocation,
			@Field("searchHoliday") String searchHoliday,
			@Field("expNoneSpecifFlag") String expNoneSpecifFlag,
			@Field("industryNoneSpecifFlag") String industryNoneSpecifFlag,
			@Field("overtimePayFlag") String overtimePayFlag,
			@Field("flextimeFlag") String flextimeFlag,
			@Field("companyHouseFlag") String companyHouseFlag,
			@Field("corpCode") String corpCode,
			@Field("fiveDayWorkWeekFlag") String fiveDayWorkWeekFlag,
			@Field("lwpDayJoinSoonFlag") String lwpDayJoinSoonFlag,
			@Field("flextimeNoCoretimeFlag") String flextimeNoCoretimeFlag,
			@Field("retirementAllowanceFlag") String retirementAllowanceFlag,
			@Field("employeeOnlyParkingFlag") String employeeOnlyParkingFlag,
			@Field("companyCafeteriaFlag") String companyCafeteriaFlag,
			@Field("nurseryFlag") String nurseryFlag,
			@Field("workFromHomeFlag") String workFromHomeFlag,
			@Field("remoteWorkFlag") String remoteWorkFlag,
			@Field("sideBusinessOkFlag") String sideBusinessOkFlag,
			@Field("timeSavingFlag") String timeSavingFlag,
			@Field("freeClothesFlag") String freeClothesFlag,
			@Field("stockOptionFlag") String stockOptionFlag,
			@Field("carCommuteFlag") String carCommuteFlag,
			@Field("uturnIturnFlag") String uturnIturnFlag,
			@Field("qualificationSupportFlag") String qualificationSupportFlag,
			@Field("trainingSupportFlag") String trainingSupportFlag,
			@Field("childcareSupportFlag") String childcareSupportFlag,
			@Field("smokingEnvironment10Flag") String smokingEnvironment10Flag,
			@Field("smokingEnvironment20Flag") String smokingEnvironment20Flag,
			@Field("smokingEnvironment30Flag") String smokingEnvironment30Flag,
			@Field("walkingTime") String walkingTime,
			@Field("sort") String sort,
			@Field("newCountOnlyFlag") String newCountOnlyFlag
	);

	/**
	 * 求人プレビュー
	 */

	@POST("/pdtapi/app/joboffer_search_preview")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<GalsaNex> callJobSearchJobOfferApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("jobofferManagementNo") String jobofferManagementNo,
			@Field("contractGenerationNo") String contractGenerationNo
	);

	/**
	 * 求人フォルダ制御
	 */
	@POST("/pdtapi/app/joboffer_search_folder_move")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<JobofferFolder> callJobsearchJobOfferFolderMoveApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("jobofferManagementNo") String jobofferManagementNo,
			@Field("folderTypeCode") String folderTypeCode,
			@Field("deliveryEmployeeCode") String deliveryEmployeeCode
	);


	/**
	 * 企業一覧を取得
	 */
	@POST("/pdtapi/app/joboffer_search_corporation_v2")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<CorpCountResponse> callJoboSearchJobOfferCorpListApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("page") int page,
			@Field("fetchCount") int fetchCount,
			@Field("searchJobtypes") String searchJobtypes,
			@Field("searchPlaces") String searchPlaces,
			@Field("searchIndustries") String searchIndustries,
			@FieldMap Map<String, String> searchRegionMap,
			@Field("allFlag") String allFlag,
			@Field("searchSalaryFrom") String searchSalaryFrom,
			@Field("searchSalaryNoWriteFlag") String searchSalaryNoWriteFlag,
			@Field("searchEducations") String searchEducations,
			@Field("searchKeywordType") String searchKeywordType,
			@Field("searchKeyword") String searchKeyword,
			@Field("searchTypeOfEmployment") String searchTypeOfEmployment,
			@Field("searchNoRelocation") String searchNoRelocation,
			@Field("searchHoliday") String searchHoliday,
			@Field("expNoneSpecifFlag") String expNoneSpecifFlag,
			@Field("industryNoneSpecifFlag") String industryNoneSpecifFlag,
			@Field("overtimePayFlag") String overtimePayFlag,
			@Field("flextimeFlag") String flextimeFlag,
			@Field("companyHouseFlag") String companyHouseFlag,
			@Field("fiveDayWorkWeekFlag") String fiveDayWorkWeekFlag,
			@Field("lwpDayJoinSoonFlag") String lwpDayJoinSoonFlag,
			@Field("flextimeNoCoretimeFlag") String flextimeNoCoretimeFlag,
			@Field("retirementAllowanceFlag") String retirementAllowanceFlag,
			@Field("employeeOnlyParkingFlag") String employeeOnlyParkingFlag,
			@Field("companyCafeteriaFlag") String companyCafeteriaFlag,
			@Field("nurseryFlag") String nurseryFlag,
			@Field("workFromHomeFlag") String workFromHomeFlag,
			@Field("remoteWorkFlag") String remoteWorkFlag,
			@Field("sideBusinessOkFlag") String sideBusinessOkFlag,
			@Field("timeSavingFlag") String timeSavingFlag,
			@Field("freeClothesFlag") String freeClothesFlag,
			@Field("stockOptionFlag") String stockOptionFlag,
			@Field("carCommuteFlag") String carCommuteFlag,
			@Field("uturnIturnFlag") String uturnIturnFlag,
			@Field("qualificationSupportFlag") String qualificationSupportFlag,
			@Field("trainingSupportFlag") String trainingSupportFlag,
			@Field("childcareSupportFlag") String childcareSupportFlag,
			@Field("smokingEnvironment10Flag") String smokingEnvironment10Flag,
			@Field("smokingEnvironment20Flag") String smokingEnvironment20Flag,
			@Field("smokingEnvironment30Flag") String smokingEnvironment30Flag,
			@Field("walkingTime") String walkingTime,
			@Field("mainJobofferCount") int mainJobofferCount,
			@Field("countOnlyFlag") String countOnlyFlag,
			@Field("sort") String sort
	);

	/**
	 * セグメント取得
	 */
	@POST("/pdtapi/app/segment")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<SearchConditionResponse> callJobSearchSegmentApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken
	);

	/**
	 * Observable counterpart of callJobSearchSegmentApi, sending only version and accessToken to
	 * the same segment path. The two condition-info methods that follow form the same kind of
	 * pair, one Observable and one Call. Because subscribing starts the request, a screen that
	 * subscribes twice, for example once to display and once to refresh, hits the server twice
	 * unless the stream is shared. Both forms deserialize the reply into SearchConditionResponse,
	 * so a change to that model reaches both the Call-based and the reactive callers.
	 */
	@POST("/pdtapi/app/segment")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Observable<SearchConditionResponse> observableJobSearchSegmentApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken
	);

	/**
	 * 求人検索条件取得
	 */
	@POST("/pdtapi/app/joboffer_search_condition_info")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Observable<SavedSearchResponse> observableJobSearchConditionInfoApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("saveTypeCodes") String saveTypeCodes
	);

	/**
	 * 求人検索条件取得
	 */
	@POST("/pdtapi/app/joboffer_search_condition_info")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<SavedSearchResponse> syncJobSearchConditionInfoApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("saveTypeCodes") String saveTypeCodes

	);

	/**
	 * 求人検索条件保存
	 */
	@POST("/pdtapi/app/joboffer_search_condition_save")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Observable<CorpListStatusResponse> obsearvableJobSearchConditionSaveApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("saveTypeCode") String saveTypeCode,
			@Field("jobSearchNo") String jobSearchNo,
			@Field("mailSendFlag") String mailSendFlag,
			@Field("searchJobtypes") String searchJobtypes,
			@Field("searchPlaces") String searchPlaces,
			@Field("searchIndustries") String searchIndustries,
			@FieldMap Map<String, String> searchRegion,
			@Field("allFlag") String allFlag,
			@Field("searchSalaryFrom") String searchSalaryFrom,
			@Field("searchSalaryNoWriteFlag") String searchSalaryNoWriteFlag,
			@Field("searchEducations") String searchEducations,
			@Field("searchKeyword") String searchKeyword,
			@Field("searchTypeOfEmployment") String searchTypeOfEmployment,
			@Field("searchNoRelocation") String searchNoRelocation,
			@Field("searchHolidayFlag") String searchHolidayFlag,
			@Field("expNoneSpecifFlag") String expNoneSpecifFlag,
			@Field("industryNoneSpecifFlag") String industryNoneSpecifFlag,
			@Field("overtimePayFlag") String overtimePayFlag,
			@Field("flextimeFlag") String flextimeFlag,
			@Field("companyHouseFlag") String companyHouseFlag,
			@Field("fiveDayWorkWeekFlag") String fiveDayWorkWeekFlag,
			@Field("lwpDayJoinSoonFlag") String lwpDayJoinSoonFlag,
			@Field("flextimeNoCoretimeFlag") String flextimeNoCoretimeFlag,
			@Field("retirementAllowanceFlag") String retirementAllowanceFlag,
			@Field("employeeOnlyParkingFlag") String employeeOnlyParkingFlag,
			@Field("companyCafeteriaFlag") String companyCafeteriaFlag,
			@Field("nurseryFlag") String nurseryFlag,
			@Field("workFromHomeFlag") String workFromHomeFlag,
			@Field("remoteWorkFlag") String remoteWorkFlag,
			@Field("sideBusinessOkFlag") String sideBusinessOkFlag,
			@Field("timeSavingFlag") String timeSavingFlag,
			@Field("freeClothesFlag") String freeClothesFlag,
			@Field("stockOptionFlag") String stockOptionFlag,
			@Field("carCommuteFlag") String carCommuteFlag,
			@Field("uturnIturnFlag") String uturnIturnFlag,
			@Field("qualificationSupportFlag") String qualificationSupportFlag,
			@Field("trainingSupportFlag") String trainingSupportFlag,
			@Field("childcareSupportFlag") String childcareSupportFlag,
			@Field("smokingEnvironment10Flag") String smokingEnvironment10Flag,
			@Field("smokingEnvironment20Flag") String smokingEnvironment20Flag,
			@Field("smokingEnvironment30Flag") String smokingEnvironment30Flag,
			@Field("walkingTime") String walkingTime
	);

	/**
	 * 求人検索条件削除
	 */
	@POST("/pdtapi/app/joboffer_search_condition_delete")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Observable<ActionResultResponse> observableJobSearchConditionDeleteApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("jobSearchNoS") String jobSearchNoS
	);


	/**
	 * 配信メールの設定
	 */
	@POST("/pdtapi/app/joboffer_search_condition_mail_setting")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Observable<MailSettingResponse> observableJobSearchConditionMailSettingApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("jobSearchNo") String jobSearchNo,
			@Field("saveTypeCode") String saveTypeCode,
			@Field("mailSendFlag") String mailSendFlag
	);


	/**
	 * Reactive station lookup. searchPlaces is a single form field, so the caller must encode
	 * whatever set of places it wants into that one String, and allFlag is passed through
	 * unchanged. Unlike the offer and corporation searches above, this request has no page or
	 * fetchCount field. As with the other Observable methods here, nothing is sent until
	 * subscription. Disposing the subscription before the reply arrives cancels the underlying
	 * HTTP call. Both station methods parse RailwayStationSearchResponse, so that model is shared
	 * by the two call styles.
	 */
	@POST("/pdtapi/app/railway_station_search")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Observable<RailwayStationSearchResponse> observableRailwayStationSearchApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("searchPlaces") String searchPlaces,
			@Field("allFlag") String allFlag
	);

	/**
	 * Call twin of observableRailwayStationSearchApi, with the same path and fields. A returned
	 * Call can be executed or enqueued only once; a second attempt throws IllegalStateException,
	 * so clone it to retry. execute() blocks the calling thread, and on Android running it on the
	 * main thread fails with NetworkOnMainThreadException. Use it from a background thread, or
	 * call enqueue, whose callbacks Retrofit delivers on the main thread by default on Android.
	 * Cancelling before the response arrives makes execute throw an IOException, or makes the
	 * enqueued callback receive onFailure.
	 */
	@POST("/pdtapi/app/railway_station_search")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<RailwayStationSearchResponse> callRailwayStationSearchApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("searchPlaces") String searchPlaces,
			@Field("allFlag") String allFlag
	);
}

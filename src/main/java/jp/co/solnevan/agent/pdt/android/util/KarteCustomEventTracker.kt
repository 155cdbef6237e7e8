/*
 * Names every custom event sent to Karte as a singleton object that holds its event name and one
 * reusable attribute holder. Callers fill an event's values and pass the event to the sender. Each
 * holder lives as long as its object, so attributes set for one send stay in it until they are
 * cleared. For search events, trackEvent finds the event by name in a fixed list and copies search
 * conditions from a request DTO into that event's holder. The send itself is left to the caller.
 */
package jp.co.solnevan.agent.pdt.android.util

import android.content.Context
import androidx.annotation.Keep
import app.text3.SearchParamFormatter
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto

/**
 * Karte に送るカスタムイベントの定義
 */
sealed class KarteCustomEventTracker {
    /**
     * Every event below is an object, so its values instance is shared by every send of that
     * event. KarteTracker.trackCustomEvent clears the attributes after each send.
     */
    open class KarteEvent(val eventName: String) : KarteCustomEventTracker() {
        /**
         * data is only another name for values; both return this same instance.
         */
        val values = KarteCustomEventData()
        val data: KarteCustomEventData get() = values
    }

    /** 求人検索のイベント (JobSearchAnalytics が検索条件を載せて送る): name は Karte のイベント名 */
    open class CustomEvent(eventName: String) : KarteEvent(eventName) {
        /**
         * trackEvent matches on this name. If two search events had the same name string, the
         * first one in searchEvents would be filled.
         */
        val name: String get() = eventName
    }

    @Keep
    data class KarteCustomEventData(
        var joboffer_management_no: List<String>? = null,
        var joboffer_labels: List<String>? = null,
        var joboffer_tags: List<String>? = null,
        var login_status: String? = null,
        var apply_success_count: Int? = null,
        var search_keyword: String? = null,
        var search_places: List<String>? = null,
        var search_jobtypes: List<String>? = null,
        var search_industries: List<String>? = null,
        var search_salary_from: String? = null,
        var search_educations: List<String>? = null,
        var search_railway_line: List<String>? = null,
        var search_station: List<String>? = null,
        var railway_station_all_flag: Boolean? = null,
        var search_type_of_employment: List<String>? = null,
        var search_no_relocation: Boolean? = null,
        var search_holiday: Boolean? = null,
        var overtime_pay_flag: Boolean? = null,
        var flextime_flag: Boolean? = null,
        var company_house_flag: Boolean? = null,
        var five_day_work_week_flag: Boolean? = null,
        var lwp_day_join_soon_flag: Boolean? = null,
        var flextime_no_coretime_flag: Boolean? = null,
        var retirement_allowance_flag: Boolean? = null,
        var employee_onlyparking_flag: Boolean? = null,
        var company_cafeteria_flag: Boolean? = null,
        var nursery_flag: Boolean? = null,
        var work_from_home_flag: Boolean? = null,
        var remote_work_flag: Boolean? = null,
        var side_business_ok_flag: Boolean? = null,
        var time_saving_flag: Boolean? = null,
        var free_clothes_flag: Boolean? = null,
        var stock_option_flag: Boolean? = null,
        var car_commute_flag: Boolean? = null,
        var uturn_iturn_flag: Boolean? = null,
        var qualification_support_flag: Boolean? = null,
        var training_support_flag: Boolean? = null,
        var childcare_support_flag: Boolean? = null,
        var smoking_environment10_flag: Boolean? = null,
        var smoking_environment20_flag: Boolean? = null,
        var smoking_environment30_flag: Boolean? = null,
        var walking_time: String? = null,
        var exp_none_specif_flag: Boolean? = null,
        var industry_none_specif_flag: Boolean? = null,
        var is_joboffer_read: Boolean? = null,
        var is_recommend_joboffer: Boolean? = null,
        var folder_type_name: String? = null,
        var translate_corp_name_knj_abb: String? = null,
        var job_heading: String? = null,
        var karte_push_permission: Boolean? = null,
        var todo_display: Boolean? = null,
        var total_count: Int? = null,
    )

    /* 求人を開く・保存する */
    object OpenJoboffer : KarteEvent("joboffer_open")
    /**
     * Unlike the objects around it, this object is not an event itself. The event is its submit
     * property, which is created when the object is first used.
     */
    object SubmitInterviewEvents { val submit = KarteEvent("interview_input_submit") }
    /** お知らせ (JF) の求人カセットが表示された */
    object Events { val jobOfferJf = KarteEvent("joboffer_jf_cassette_display") }
    /**
     * The bookmark events share one class and differ only in the event name string they carry.
     */
    object AddBookmark : KarteEvent("joboffer_bookmark_add")
    object JobofferBookmarkAdd : KarteEvent("joboffer_post_bookmark_add")
    object BookmarkAdd : KarteEvent("joboffer_compare_bookmark_add")
    object DoubleBookmarkAdd : KarteEvent("joboffer_compare_double_bookmark_add")
    object Bookmark : KarteEvent("joboffer_separation_bookmark")
    object JobofferHistoryDetail : KarteEvent("joboffer_history_detail")
    object JobofferHistoryBookmark : KarteEvent("joboffer_history_bookmark")

    /* 応募完了 */
    object ApplyComplete : KarteEvent("joboffer_apply_complete")
    /**
     * The apply events are plain KarteEvent objects, so trackEvent never fills them; searchEvents
     * lists only CustomEvent objects.
     */
    object PostApplyComplete : KarteEvent("joboffer_post_apply_complete")
    object PostPartlyComplete : KarteEvent("joboffer_post_apply_partly_complete")
    object MatchingApplyComplete : KarteEvent("joboffer_matching_post_apply_complete")
    object MatchingPartlyComplete : KarteEvent("joboffer_matching_post_apply_partly_complete")
    object BookmarkApplyComplete : KarteEvent("joboffer_bookmark_post_apply_complete")
    object BookmarkPartlyComplete : KarteEvent("joboffer_bookmark_post_apply_partly_complete")
    object NoApplyPostApplyComplete : KarteEvent("joboffer_noapply_post_apply_complete")
    object NoApplyPostApplyPartlyComplete : KarteEvent("joboffer_noapply_post_apply_partly_complete")
    object JobofferPostApplyComplete : KarteEvent("joboffer_post_detail_apply_complete")
    object JobofferPostApplyPartlyComplete : KarteEvent("joboffer_post_detail_apply_partly_complete")
    object JobofferBookmarkPostApplyComplete : KarteEvent("joboffer_bookmark_post_detail_apply_complete")
    object JobofferBookmarkPostApplyPartlyComplete : KarteEvent("joboffer_bookmark_post_detail_apply_partly_complete")
    object JobofferMatchingPostApplyComplete : KarteEvent("joboffer_matching_post_detail_apply_complete")
    object JobofferMatchingPostApplyPartlyComplete : KarteEvent("joboffer_matching_post_detail_apply_partly_complete")
    object JobofferNoApplyPostApplyComplete : KarteEvent("joboffer_noapply_post_detail_apply_complete")
    object JobofferNoApplyPostApplyPartlyComplete : KarteEvent("joboffer_noapply_post_detail_apply_partly_complete")
    object JobofferCardApplyComplete : KarteEvent("joboffer_card_apply_complete")
    object GalsaNexApplyComplete : KarteEvent("joboffer_detail_apply_complete")
    object GalsaNexMapApplyComplete : KarteEvent("joboffer_detail_map_apply_complete")
    object GalsaNexRecommendApplyComplete : KarteEvent("joboffer_detail_recommend_apply_complete")
    object GalsaNexRecommendApplyPartlyComplete : KarteEvent("joboffer_detail_recommend_apply_partly_complete")
    object GalsaNexRecommendApplyAppealBookmarkAdd : KarteEvent("joboffer_detail_recommend_apply_appeal_bookmark_add")
    object SimilarGalsaNexApplyComplete : KarteEvent("similar_joboffer_detail_apply_complete")
    object SimilarGalsaNexRecommendApplyComplete : KarteEvent("similar_joboffer_detail_recommend_apply_complete")
    object SimilarGalsaNexRecommendApplyPartlyComplete : KarteEvent("similar_joboffer_detail_recommend_apply_partly_complete")
    object SimilarGalsaNexRecommendApplyAppealBookmarkAdd : KarteEvent("similar_joboffer_detail_recommend_apply_appeal_bookmark_add")
    object JobofferSearchDetailApplyComplete : KarteEvent("joboffer_search_detail_apply_complete")
    object JobofferSearchDetailRecommendApplyComplete : KarteEvent("joboffer_search_detail_recommend_apply_complete")
    object JobofferSearchDetailRecommendApplyPartlyComplete : KarteEvent("joboffer_search_detail_recommend_apply_partly_complete")
    object JobofferSearchDetailRecommendApplyAppealBookmarkAdd : KarteEvent("joboffer_search_detail_recommend_apply_appeal_bookmark_add")
    object JobofferHistoryDetailApplyComplete : KarteEvent("joboffer_history_detail_apply_complete")
    object JobofferHistoryDetailRecommendApplyComplete : KarteEvent("joboffer_history_detail_recommend_apply_complete")
    object JobofferHistoryDetailRecommendApplyPartlyComplete : KarteEvent("joboffer_history_detail_recommend_apply_partly_complete")
    object JobofferHistoryDetailRecommendApplyAppealBookmarkAdd : KarteEvent("joboffer_history_detail_recommend_apply_appeal_bookmark_add")
    object JobofferSearchResultApplyComplete : KarteEvent("joboffer_search_result_apply_complete")
    object JobofferSearchResultApplyPartlyComplete : KarteEvent("joboffer_search_result_apply_partly_complete")
    object SimilarJobofferSearchResultApplyComplete : KarteEvent("similar_joboffer_search_result_apply_complete")
    object SimilarJobofferSearchResultApplyPartlyComplete : KarteEvent("similar_joboffer_search_result_apply_partly_complete")
    object JobofferRecommendDetailApplyComplete : KarteEvent("joboffer_recommend_detail_apply_complete")
    object JobofferUnderRecomDetailRecommendApplyComplete : KarteEvent("joboffer_under_recom_detail_recommend_apply_complete")
    object JobofferUnderRecomDetailRecommendApplyPartlyComplete : KarteEvent("joboffer_under_recom_detail_recommend_apply_partly_complete")
    object JobofferUnderRecomDetailRecommendApplyAppealBookmarkAdd : KarteEvent("joboffer_under_recom_detail_recommend_apply_appeal_bookmark_add")

    /* 求人検索 */
    object JobofferSearchStart : CustomEvent("joboffer_search_start")
    /**
     * The six CustomEvent search objects are exactly the ones listed in searchEvents, and they are
     * the only events trackEvent can fill.
     */
    object JobofferSearchSaveSearch : CustomEvent("joboffer_search_save_search")
    /**
     * This is a plain KarteEvent, not a CustomEvent, so trackEvent called with this name finds no
     * match and returns without writing anything.
     */
    object JobofferSearchCorpResultSave : KarteEvent("joboffer_search_corp_result_save")
    object JobofferSearchHistorySearch : CustomEvent("joboffer_search_history_search")
    object JobofferResearchButton : CustomEvent("joboffer_research_button")
    object JobofferResearchSaveSearch : CustomEvent("joboffer_research_save_search")
    object JobofferResearchHistorySearch : CustomEvent("joboffer_research_history_search")
    /**
     * The sort-change events are plain KarteEvent objects as well, so they are outside
     * trackEvent's lookup.
     */
    object JobOfferSearchCorpSortChange : KarteEvent("joboffer_search_corp_sort_change")
    object SimilarSearchCorpSortChange : KarteEvent("similar_search_corp_sort_change")

    /* 職務経歴書の提出 (書式ごと) */
    object CommonKarteEvent { val value = KarteEvent("job_history_making_common_submit") }
    /**
     * Like CommonKarteEvent, this object holds its event in the value property; there is one
     * object per document format.
     */
    object SalesKarteEvent { val value = KarteEvent("job_history_making_sales_submit") }
    object ItKarteEvent { val value = KarteEvent("job_history_making_it_submit") }

    /**
     * Holds the lookup and the copying of search conditions shared by all search events.
     */
    companion object {
        /**
         * by lazy builds the list on first use and returns the same list on every later call.
         */
        private val searchEvents: List<CustomEvent> by lazy {
            listOf(
                JobofferSearchStart, JobofferSearchSaveSearch, JobofferSearchHistorySearch,
                JobofferResearchButton, JobofferResearchSaveSearch, JobofferResearchHistorySearch,
            )
        }

        /**
         * 検索イベント (name) に検索条件を載せる。送るのは KarteTracker.trackCustomEvent。
         * dto が null なら企業ごとの一覧の条件 (corpDto) を載せる。
         */
        fun trackEvent(dto: JobSearchJobOfferListRequestDto?, corpDto: JobSearchJobOfferCorpListRequestDto?, name: String, context: Context) {
            // When dto is non-null it is used even if corpDto is also given; when both are null,
            // nothing is written.
            val condition = dto ?: corpDto ?: return
            // Only the six search events match. Any other name returns here and leaves every
            // holder untouched.
            val values = searchEvents.firstOrNull { it.name == name }?.values ?: return
            // Splits a comma-joined code string and drops blank pieces. For example, "13, ,27"
            // gives [13, 27], while null, ",," or " , " give null rather than an empty list.
            fun codes(joined: String?) = joined?.split(",")?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }
            // The formatter's text for the whole condition goes into search_keyword, and an empty
            // result is stored as null.
            values.search_keyword = SearchParamFormatter.searchConditions(condition, context).takeIf { it.isNotEmpty() }
            values.search_places = codes(condition.jobLocationCode)
            values.search_jobtypes = codes(condition.jobCategoryCode)
            values.search_industries = codes(condition.jobIndustryCode)
            values.search_railway_line = codes(condition.railwayLineCode)
            values.search_educations = codes(condition.academicBackgroundCode)
            // The income code is copied as one string, not split, and may be null. Fields not
            // written here, such as the benefit flags, keep whatever the shared holder already
            // held.
            values.search_salary_from = condition.annualIncomeCode
        }
    }
}

/** 求人を開いた (OpenJoboffer と同じイベント) */
val KarteCustomEventTracker.Events.jobOfferOpen: KarteCustomEventTracker.KarteEvent
    get() = KarteCustomEventTracker.OpenJoboffer

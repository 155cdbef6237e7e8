/*
 * Turns the job-search screen's state and search requests into analytics events. resolvePageType
 * picks a page event from the fragments and can also send a Karte view event. trackJobSearch maps
 * a transform type to a SiteCatalyst event and a Karte event, fills context data with search
 * parameters, and sends a Dorderia search action. putCaInterviewInfo adds banner data, and
 * parseToEpochSeconds converts Tokyo-time strings. The lateinit trackers must be assigned before
 * these methods read them, or Kotlin throws UninitializedPropertyAccessException.
 */
package jp.co.solnevan.agent.pdt.android.util

import android.content.Context

import androidx.fragment.app.Fragment

import analytics.AnalyticsEvent
import analytics.JobSearchTransform.TransformType
import analytics.JobSearchTransform.TransformType.*

import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.CaInterviewRepository

import app.analytics.DorderiaAction

import app.util.Utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionTabsFragment
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto

import app.repository.JobSearchSegmentRepository

import app.joboffer.cache.AppPreferences

object JobSearchAnalytics {
    lateinit var sharedModel: JobSearchSegmentRepository
    /**
     * Receives each non-skilled-worker search event, together with the context data built in
     * trackJobSearch.
     */
    lateinit var mSiteCatalystModel: AnalyticsTracker
    /**
     * Its state.tracker is replaced with a new search action before every track call.
     */
    lateinit var mDorderiaModel: AnalyticsManager
    /**
     * Read only by putCaInterviewInfo; its info may be null, and the method then adds nothing.
     */
    lateinit var mCaInterviewGetInfoModel: CaInterviewRepository

    object JobSearchTracking {
        /**
         * Scans in list order and stops at the first JobSearchConditionTabsFragment whose tab
         * position is 0, 1 or 2. Other fragment types and other positions are passed over. With no
         * match, including an empty list, it falls back to the search page event. The Karte view
         * is sent only when sendViewEvent is true.
         */
        fun resolvePageType(fragments: List<Fragment>, sendViewEvent: Boolean): AnalyticsEvent? {
            for (fragment in fragments) {
                if (fragment is JobSearchConditionTabsFragment) {
                    val tabFragment: JobSearchConditionTabsFragment = fragment
                    when (tabFragment.getTabPosition()) {
                        0 -> {
                            // When isJobOfferTab is true this returns null, so the caller gets no
                            // page event and no Karte view is sent.
                            if (tabFragment.isJobOfferTab()) return null
                            if (sendViewEvent) {
                                KarteTracker.trackView(
                                    KarteViewEventTracker.JobofferSearchPage
                                )
                            }
                            return AnalyticsEvent.JOBOFFER_SEARCH_P
                        }

                        1 -> {
                            // The delete modes return before the Karte call, so no view event is
                            // ever sent for them.
                            if (tabFragment.isSaveDeleteMode()) {
                                return AnalyticsEvent.JOBOFFER_SEARCH_SAVE_DELETE_P
                            }
                            if (sendViewEvent) {
                                KarteTracker.trackView(
                                    KarteViewEventTracker.JobofferSearchSavePage
                                )
                            }
                            return AnalyticsEvent.JOBOFFER_SEARCH_SAVE_P
                        }

                        2 -> {
                            if (tabFragment.isHistoryDeleteMode()) {
                                return AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_DELETE_P
                            }
                            if (sendViewEvent) {
                                KarteTracker.trackView(
                                    KarteViewEventTracker.JobofferSearchHistoryPage
                                )
                            }
                            return AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_P
                        }
                    }
                }
            }
            if (sendViewEvent) {
                KarteTracker.trackView(
                    KarteViewEventTracker.JobofferSearchPage
                )
            }
            return AnalyticsEvent.JOBOFFER_SEARCH_P
        }

        /**
         * Each transform type fixes one SiteCatalyst event, one Karte event and a set of context
         * keys. The search parameters are then added, Dorderia is sent, and finally SiteCatalyst
         * and Karte unless this is a skilled-worker start.
         */
        fun trackJobSearch(
            context: Context,
            jobOfferDto: JobSearchJobOfferListRequestDto?,
            type: TransformType,
            isSkilledWorkerStart: Boolean,
            isUseSkipword: Boolean
        ) {
            // A null DTO sends nothing: no SiteCatalyst, Karte or Dorderia event.
            if (jobOfferDto == null) return

            // Shared by the type-specific keys below and by buildSearchParams, so it holds both
            // when it goes to SiteCatalyst.
            val customContextData: MutableMap<String, Any> = HashMap()
            val event: AnalyticsEvent
            val karteEvent: KarteCustomEventTracker.CustomEvent
            when (type) {
                JobSearchJobOfferSkip -> {
                    event = AnalyticsEvent.JOBOFFER_RESEARCH_BUTTON
                    val userPref = AppPreferences.instance
                    val detailCodeString = StringBuilder()
                    // Joins the saved skills with commas: skills A, B, C give "A,B,C". The length
                    // check puts commas only between entries, and no skills give an empty string.
                    for (detailCode in userPref.skills) {
                        if (detailCodeString.length > 0) {
                            detailCodeString.append(",")
                        }
                        detailCodeString.append(detailCode)
                    }
                    // The same joined skill string goes under both keys.
                    customContextData["&&c58"] = detailCodeString.toString()
                    customContextData["&&v69"] = detailCodeString.toString()
                    karteEvent = KarteCustomEventTracker.JobofferResearchButton
                }

                JobSearchJobOfferStart -> {
                    event = AnalyticsEvent.JOBOFFER_SEARCH_START
                    val userPref = AppPreferences.instance
                    val detailCodeString = StringBuilder()
                    for (detailCode in userPref.skills) {
                        if (detailCodeString.length > 0) {
                            detailCodeString.append(",")
                        }
                        detailCodeString.append(detailCode)
                    }
                    customContextData["&&c58"] = detailCodeString.toString()
                    customContextData["&&v69"] = detailCodeString.toString()
                    karteEvent = KarteCustomEventTracker.JobofferSearchStart
                }

                JobSearchSaveStart -> {
                    event = AnalyticsEvent.JOBOFFER_SEARCH_SAVE_SEARCH
                    karteEvent = KarteCustomEventTracker.JobofferSearchSaveSearch
                    // The skip-word flag is sent as "1" or "0" under both keys, only for
                    // saved-search starts and saved-search re-searches.
                    customContextData["&&c41"] = if (isUseSkipword) "1" else "0"
                    customContextData["&&v165"] = if (isUseSkipword) "1" else "0"
                }

                JobSearchHistoryStart -> {
                    event = AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_SEARCH
                    karteEvent = KarteCustomEventTracker.JobofferSearchHistorySearch
                }

                JobSearchHistoryReSearch -> {
                    event = AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_SEARCH
                    karteEvent = KarteCustomEventTracker.JobofferResearchHistorySearch
                }

                JobSearchSaveReSearch -> {
                    event = AnalyticsEvent.JOBOFFER_RESEARCH_SAVE_SEARCH
                    karteEvent = KarteCustomEventTracker.JobofferResearchSaveSearch
                    customContextData["&&c41"] = if (isUseSkipword) "1" else "0"
                    customContextData["&&v165"] = if (isUseSkipword) "1" else "0"
                }
            }

            // Runs after the when, so the type-specific keys are already in the map. The list DTO
            // is wrapped in a corp-list request for this call.
            SearchParams.buildSearchParams(
                context, customContextData,
                JobSearchJobOfferCorpListRequestDto(jobOfferDto)
            )

            // This lists every type the when above handles, so Dorderia is sent for each non-null
            // DTO, including skilled-worker starts.
            if (type === JobSearchJobOfferSkip ||
                type === JobSearchJobOfferStart ||
                type === JobSearchSaveStart ||
                type === JobSearchSaveReSearch ||
                type === JobSearchHistoryReSearch ||
                type === JobSearchHistoryStart
            ) {
                val trackingTag: MutableMap<String, Any> = HashMap()
                // A fresh search action is set before each call, and the call sends an empty tag
                // map.
                mDorderiaModel.state.tracker = DorderiaAction.SearchAction()
                mDorderiaModel.track(trackingTag)
            }

            // Skilled-worker starts skip only SiteCatalyst and Karte; Dorderia above has already
            // run.
            if (!isSkilledWorkerStart) {
                // Every branch of the when assigns event and karteEvent, so both are set here
                // whatever the type.
                mSiteCatalystModel.track(event, customContextData)
                // Karte gets two calls: one with the request DTO and the event name, then one with
                // the event itself.
                KarteCustomEventTracker.Companion.trackEvent(
                    jobOfferDto, null, karteEvent.name,
                    context
                )
                KarteTracker.trackCustomEvent(
                    karteEvent
                )
            }
        }

        /**
         * Writes the banner type under &&c22 and &&v22 only when the interview info and its
         * display flag are both non-null. firstInterviewDate is passed on even when null.
         * Otherwise the map is left unchanged.
         */
        fun putCaInterviewInfo(customContextData: MutableMap<String?, Any?>) {
            val caInterview = mCaInterviewGetInfoModel.info
            if (caInterview != null) {
                val caInterviewInputDispFlg = caInterview.caInterviewInputDispFlg
                val firstInterviewDate = caInterview.firstInterviewDate
                if (caInterviewInputDispFlg != null) {
                    val bannerType: String = Utils.getBannerType(
                        caInterviewInputDispFlg, firstInterviewDate
                    )
                    customContextData.put("&&c22", bannerType)
                    customContextData.put("&&v22", bannerType)
                }
            }
        }

        /**
         * Returns null for a null string or a ParseException, and otherwise whole epoch seconds.
         * The division by 1000 drops the milliseconds, so 1,500 ms gives 1.
         */
        fun parseToEpochSeconds(dateString: String?, format: String): Long? {
            if (dateString == null) {
                return null
            }
            var seconds: Long? = null
            try {
                // An invalid pattern throws IllegalArgumentException from this constructor, which
                // the catch below does not handle.
                val dateFormat = SimpleDateFormat(format, Locale.JAPAN)
                dateFormat.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                val calendar = Calendar.getInstance()
                // DateFormat.parse reads from the start of the string and can stop before its end,
                // so text after a matching date is ignored.
                calendar.time = dateFormat.parse(dateString)
                // The string is read in the Tokyo zone, whatever the device default zone is.
                calendar.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                seconds = calendar.time.time / 1000
            } catch (e: ParseException) {
                // nop
            }
            // Still null if parsing failed, because the assignment inside the try was never
            // reached.
            return seconds
        }
    }
}

/*
 * Applies the outcome of a job-offer action on the thread that runs it, chosen by the constructor
 * that built it. For a list fragment and a dialog result bundle, a submit step shows the progress
 * dialog, starts the application in the background and logs the confirm event. Any other step
 * reads the request and response DTOs and logs a complete, partly complete or error event. It then
 * syncs visible rows with cached status codes and may reload the list. For the search pager, it
 * refills the adapter rows from its source data and jumps to a page. target, data and position
 * hold different types per kind, and run casts them back.
 */
package app.jobOffer

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.ViewTransitionType
import app.chart.JobOfferListAdapter
import app.dto.ListItemState
import jp.co.solnevan.agent.pdt.android.view.JobOfferListButtonBarView
import app.contracts.ApplicationListResponse
import app.dto.SessionData
import app.joboffer.cache.JobOfferCache
import app.dto.request.SubscriptionRequestDto
import app.analytics.DorderiaAction
import app.analytics.TagNames
import app.store.FolderDispatcher
import jp.co.solnevan.agent.pdt.android.PDTApplication
import app.text3.SubscriptionMessages
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.GalsaNexPagerAdapter
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchGalsaNexViewPageFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferSubscriptionStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionResultTask : Runnable {

    /**
     * 0 for the list-fragment dialog result and 1 for the pager page change; run treats any value
     * other than 0 as the pager case.
     */
    val kind: Int
    /**
     * For kind 0, this is passed to SearchUtils.nextStep to choose between submit and result
     * handling; for kind 1, it is the page index given to the view pager.
     */
    val position: Int
    /**
     * The fragment for kind 0 or the nullable pager adapter for kind 1; data is the nullable
     * result bundle for kind 0 or the pager fragment for kind 1.
     */
    val target: Any?
    val data: Any?

    constructor(position: Int, target: BaseJobOfferListFragment<*, *, *, *>, data: Bundle?) {
        kind = 0
        this.position = position
        this.target = target
        this.data = data
    }

    constructor(target: GalsaNexPagerAdapter?, data: JobSearchGalsaNexViewPageFragment, position: Int) {
        kind = 1
        this.target = target
        this.data = data
        this.position = position
    }

    override fun run() {
        val pos = this.position
        val data = this.data
        val target = this.target
        when (kind) {
            0 -> {
                val fragment = target as BaseJobOfferListFragment<*, *, *, *>
                val bundle = data as Bundle?

                // The apply confirmation (dialog type 2, request code 1) submits; the result dialogs carry a result.
                when (if (app.holders.SearchUtils.nextStep(pos) == 2) JobOfferListViewModel.SubscriptionAction.SUBMIT else JobOfferListViewModel.SubscriptionAction.CANCEL) {
                    JobOfferListViewModel.SubscriptionAction.SUBMIT -> {
                        fragment.mProgressDialog.message =
                            fragment.getString(R.string.dialog_subscription_progress_message)
                        fragment.mProgressDialog.showProgress(
                            fragment.requireActivity(),
                            fragment.parentFragmentManager,
                            "ProgressDialogFragment"
                        )
                        // The selection is read from the bundle, and a null bundle, a missing
                        // value or a selection with zero entries ends the step here without
                        // submitting or logging anything.
                        val select = bundle?.getSerializable("SUBSCRIPTION_SELECTITEM_KEY") as SessionData?
                        if (!((select != null) && select.entries.size != 0)) {
                            return
                        }
                        // The submit time is stored on the fragment and then copied into a local,
                        // so the background block uses the value from this moment.
                        fragment.submitTime = System.currentTimeMillis()

                        if (bundle != null) {
                            // This isSummary comes from the bundle and goes to the starter, while
                            // the analytics below use the fragment's own isSummary.
                            val isSummary = bundle.getBoolean("IS_SUMMARY_SUBSCRIPTION_ARG_KEY", false)
                            val viewModel = fragment.viewModel
                            val context = fragment.requireContext()
                            val subscriptionNos = SubscriptionMessages.joinItemIds(select)
                            val submitTime = fragment.submitTime
                            // The starter runs on Dispatchers.Default inside the view model's
                            // scope, so it does not block the calling thread and is cancelled with
                            // the view model. Every value it needs is read into locals first, on
                            // the calling thread, so the block itself does not read from the
                            // fragment.
                            viewModel.viewModelScope.launch(
                                Dispatchers.Default,
                                block = { JobOfferSubscriptionStarter(context, subscriptionNos, submitTime, "", isSummary)() }
                            )
                        }
                        // The confirm event depends on isSummary, folderType and isMatching. For
                        // example, a non-summary fragment with folderType "1" and isMatching false
                        // logs JOBOFFER_BOOKMARK_POST_CASSETTE_APPLY_CONFIRM, and the summary
                        // variant logs JOBOFFER_BOOKMARK_POST_APPLY_CONFIRM. Folder types other
                        // than 0, 1 and 3 give a null event.
                        val event: AnalyticsEvent? = if (!fragment.isSummary) {
                            when (fragment.folderType) {
                                "0" -> AnalyticsEvent.JOBOFFER_POST_CASSETTE_APPLY_CONFIRM
                                "1" -> if (fragment.isMatching) AnalyticsEvent.JOBOFFER_MATCHING_POST_CASSETTE_APPLY_CONFIRM
                                else AnalyticsEvent.JOBOFFER_BOOKMARK_POST_CASSETTE_APPLY_CONFIRM
                                "3" -> AnalyticsEvent.JOBOFFER_NO_APPLY_POST_CASSETTE_APPLY_CONFIRM
                                else -> null
                            }
                        } else {
                            when (fragment.folderType) {
                                "0" -> AnalyticsEvent.JOBOFFER_POST_APPLY_CONFIRM
                                "1" -> if (fragment.isMatching) AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_CONFIRM
                                else AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_CONFIRM
                                "3" -> AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_CONFIRM
                                else -> null
                            }
                        }

                        // The parameters carry the selection's joined ids under two keys and the
                        // feed label of the list type. Only the non-summary path adds the first
                        // entry's label and url, each only when it is non-null.
                        fragment.analyticsTracker.track(
                            event, LinkedHashMap<String, Any>().apply {
                                val subscriptionNos = SubscriptionMessages.joinItemIds(select)!!
                                put("&&c11", subscriptionNos)
                                put("&&v11", subscriptionNos)
                                put(
                                    "&&c24",
                                    AppUtils.getJobFeedLabel(fragment.listType.code)
                                )
                                if (!fragment.isSummary && select.entries.size > 0) {
                                    val entry = select.entries[0]
                                    entry.label?.let {
                                        put("&&c30", it)
                                        put("&&v81", entry.label)
                                    }
                                    entry.url?.let {
                                        put("&&c31", it)
                                    }
                                }
                            }
                        )
                        // A second analytics call goes through the provider held by the
                        // application component. It sends the list tag for the folder type and the
                        // entry count as text, for example "3" for three selected entries. The
                        // apply action is set on the manager's state just before track is called.
                        val analyticsManager = (fragment.requireActivity().application as PDTApplication).applicationComponent.dorderiaModelProvider.get()
                        val properties = LinkedHashMap<String, Any>().apply {
                            put("Type", TagNames.sndListTag(fragment.folderType))
                            put("Length", select.entries.size.toString())
                        }
                        analyticsManager.state.tracker = DorderiaAction.ApplyPlainAction()
                        analyticsManager.track(properties)
                    }
                    else -> {
                        // The result branch needs the bundle, so a null bundle means nothing is
                        // logged or refreshed; a missing request DTO leaves the subscription
                        // number as the empty string.
                        if (bundle != null) {
                            val requestDto = bundle.getSerializable("subscriptionRequestDto") as SubscriptionRequestDto?
                            val subscriptionNo = requestDto?.secondCode ?: ""
                            val responseDto = bundle.getSerializable("subscriptionResponseDto") as ApplicationListResponse?
                            if (responseDto != null) {
                                var event: AnalyticsEvent? = null
                                var customEvent: KarteCustomEventTracker.KarteEvent? = null

                                // applyCompleteFlg "1" with no applied list and no expired list
                                // counts as full completion, and "1" with either list present
                                // counts as partial. Any other flag, including null, is an error.
                                // Only the first two cases choose a Karte custom event.
                                if ("1" == responseDto.applyCompleteFlg) {
                                    if (responseDto.appliedList == null && responseDto.expiredList == null) {
                                        when (fragment.folderType) {
                                            "0" -> {
                                                event = AnalyticsEvent.JOBOFFER_POST_APPLY_COMPLETE
                                                customEvent = KarteCustomEventTracker.PostApplyComplete
                                            }
                                            "1" -> if (fragment.isMatching) {
                                                event = AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_COMPLETE
                                                customEvent = KarteCustomEventTracker.MatchingApplyComplete
                                            } else {
                                                event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_COMPLETE
                                                customEvent = KarteCustomEventTracker.BookmarkApplyComplete
                                            }
                                            "3" -> {
                                                event = AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_COMPLETE
                                                customEvent = KarteCustomEventTracker.NoApplyPostApplyComplete
                                            }
                                            else -> {}
                                        }
                                    } else {
                                        when (fragment.folderType) {
                                            "0" -> {
                                                event = AnalyticsEvent.JOBOFFER_POST_APPLY_PARTLY_COMPLETE
                                                customEvent = KarteCustomEventTracker.PostPartlyComplete
                                            }
                                            "1" -> if (fragment.isMatching) {
                                                event = AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_PARTLY_COMPLETE
                                                customEvent = KarteCustomEventTracker.MatchingPartlyComplete
                                            } else {
                                                event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_PARTLY_COMPLETE
                                                customEvent = KarteCustomEventTracker.BookmarkPartlyComplete
                                            }
                                            "3" -> {
                                                event = AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_PARTLY_COMPLETE
                                                customEvent = KarteCustomEventTracker.NoApplyPostApplyPartlyComplete
                                            }
                                            else -> {}
                                        }
                                    }
                                } else {
                                    // This when has no else branch, so a folder type outside 0, 1
                                    // and 3 leaves event null, and that null is what the tracker
                                    // receives.
                                    when (fragment.folderType) {
                                        "0" -> event = AnalyticsEvent.JOBOFFER_POST_APPLY_ERROR
                                        "1" -> if (fragment.isMatching) {
                                            event = AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_ERROR
                                        } else {
                                            event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_ERROR
                                        }
                                        "3" -> event = AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_ERROR
                                    }
                                }

                                fragment.analyticsTracker.track(
                                    event, LinkedHashMap<String, Any>().apply {
                                        put("&&c11", subscriptionNo)
                                        put("&&v11", subscriptionNo)
                                        put(
                                            "&&c24",
                                            AppUtils.getJobFeedLabel(fragment.listType.code)
                                        )
                                    }
                                )

                                // The Karte event is sent only when one was chosen above, so error
                                // results reach only the analytics tracker.
                                customEvent?.let { KarteTracker.trackCustomEvent(it) }

                                // Summary fragments reapply their current list type code after the
                                // result is logged.
                                if (fragment.isSummary) {
                                    fragment.applyListType(fragment.listType.code)
                                }

                                val viewModel = fragment.viewModel
                                // A pending refresh flag reloads the whole list and skips the
                                // cache walk. Otherwise, visible rows are patched from the cached
                                // status codes of the job-list transition type.
                                if (viewModel.needsRefresh) {
                                    fragment.refreshList("")
                                } else {
                                    val dtoMap = JobOfferCache.instance
                                    val jobListCodeType = ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST
                                    if (dtoMap.hasCachedIds(jobListCodeType)) {
                                        @Suppress("UNCHECKED_CAST")
                                        val adapter = fragment.adapter as JobOfferListAdapter<ListItemState>
                                        val visibleItems = adapter.visibleItems

                                        // Each visible row is looked up by its management number,
                                        // and rows with no cached codes are left as they are.
                                        for (dto in visibleItems) {
                                            val codes = dtoMap.findMatchingCodes(
                                                dto?.listDto?.jobofferManagementNo,
                                                jobListCodeType
                                            )
                                            if (codes.isEmpty()) {
                                                continue
                                            }
                                            // Codes are applied in order, and moveFlag is reset
                                            // for each one. "99999" marks the row closed and
                                            // deselects it, while "2" moves it to folder "2",
                                            // deselects it and unchecks it. Order matters: with
                                            // codes ["99999", "2"], closedFlag is already "1" when
                                            // "2" is handled, so the status update below is
                                            // skipped. With ["2", "99999"], the update runs before
                                            // the row is closed.
                                            for (code in codes) {
                                                if ("99999" == code) {
                                                    dto?.listDto?.closedFlag = "1"
                                                    dto?.isSelectDate = false
                                                }
                                                var moveFlag = false
                                                if ("2" == code) {
                                                    dto?.listDto?.folderTypeCode = "2"
                                                    dto?.isSelectDate = false
                                                    moveFlag = true
                                                }
                                                // Availability is read from the cache for the same
                                                // management number once per code.
                                                val isAvailable = dtoMap.isAvailable(dto?.listDto?.jobofferManagementNo, jobListCodeType)
                                                if (moveFlag) {
                                                    adapter.uncheckAt(adapter.getPosition(dto))
                                                    // The status update runs only on fragments whose
                                                    // target folder is 1, 0 or 3 and not the code being
                                                    // applied. It also runs only for rows that are not
                                                    // closed and are available, and it passes the
                                                    // fragment's own folderType and false.
                                                    if ((fragment.isTargetFolderType("1") || fragment.isTargetFolderType("0") || fragment.isTargetFolderType("3")) && !fragment.isTargetFolderType(code)) {
                                                        val closedFlag = dto?.listDto?.closedFlag
                                                        if ("1" != closedFlag && isAvailable) {
                                                            adapter.updateStatusAt(adapter.getPosition(dto), fragment.folderType, false)
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // After all rows are patched, the adapter is redrawn once,
                                        // the button bar recomputes its state from the visible
                                        // rows, and the cached codes for this transition type are
                                        // cleared.
                                        adapter.notifyDataSetChanged()
                                        (fragment.getButtonBar() as JobOfferListButtonBarView).updateButtonState(visibleItems)
                                        JobOfferCache.instance.clearCache(jobListCodeType)
                                    }

                                    // Whether or not the cache held codes, a list whose extraCount
                                    // is below 1 is reloaded.
                                    if ((fragment.adapter as JobOfferListAdapter<*>).extraCount < 1) {
                                        fragment.refreshList("")
                                    }
                                }

                                // The refresh flag is cleared after either path above. The
                                // subscription number is then dispatched to the cache's timer
                                // store under the folder code built from the numeric folder type
                                // and isMatching. folderType must parse as an Int here, or toInt
                                // throws NumberFormatException.
                                fragment.viewModel.needsRefresh = false
                                val dtoMap2 = fragment.viewModel
                                val typeId = fragment.folderType.toInt()
                                val dtoMap3 = JobOfferCache.instance
                                val isDetail = fragment.isMatching
                                dtoMap3.timerStore.dispatchSubscription(
                                    FolderDispatcher.folderTypeCode(typeId, isDetail),
                                    subscriptionNo
                                )
                            } else {
                                // With no response DTO, the result is logged as an error for the
                                // folder type, with no Karte event and no list refresh.
                                val event = when (fragment.folderType) {
                                    "0" -> AnalyticsEvent.JOBOFFER_POST_APPLY_ERROR
                                    "1" -> if (fragment.isMatching) {
                                        AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_ERROR
                                    } else {
                                        AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_ERROR
                                    }
                                    "3" -> AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_ERROR
                                    else -> null
                                }

                                fragment.analyticsTracker.track(
                                    event, LinkedHashMap<String, Any>().apply {
                                        put("&&c11", subscriptionNo)
                                        put("&&v11", subscriptionNo)
                                        put(
                                            "&&c24",
                                            AppUtils.getJobFeedLabel(fragment.listType.code)
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val adapter = target as GalsaNexPagerAdapter?
                val fragment = data as JobSearchGalsaNexViewPageFragment

                // A null adapter skips the refill, but the pager still moves to the page.
                if (adapter != null) {
                    // The adapter's job offer list is emptied and refilled in place from
                    // sourceData.rows, and then the adapter is notified so the pages show the new
                    // rows.
                    val allItems = adapter.jobOffers
                    allItems.clear()
                    allItems.addAll(adapter.sourceData.rows)
                    adapter.notifyDataSetChanged()
                }
                val viewPager = fragment.viewPager
                // The page is set without smooth scrolling, so the pager jumps straight to pos.
                viewPager.setCurrentItem(pos, false)
            }
        }
    }
}

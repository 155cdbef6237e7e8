/*
 * Runs one of five UI update actions, chosen by an integer type code, and casts receiver and
 * argument to the types that branch needs. Type 0 puts a runnable on a DispatchQueue and drains
 * it. Type 1 appends a loaded page to the non-apply list, and type 2 refills the bookmark list and
 * then starts banner loading, metrics and fetching. Type 3 writes new-count labels onto saved
 * search conditions, and any other code applies a loaded item to a pending job search entry. The
 * task keeps no state beyond its three constructor values.
 */
package androidx.lifecycle

import app.chart.JobOfferBookMarkListExpandAdapter
import app.chart.JobOfferNonApplyListAdapter
import app.jobOffer.AnalyticsScreen
import app.jobOffer.SetResumeSiteCatalystDataEvent
import apievent.JobOfferListEvent
import apievent.JobSearchEvent
import app.databinding.FragmentJobOfferPostListBinding
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionSaveFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel
import metrics.BrainMetrics
import app.dto.JobOfferListItem
import galsanex.ComparatorAdapter
import analytics.ResponseStatus
import app.net.StringUtils
import uievent.ItemUpdatedEvent
import app.usecase.delegate.SaveJobSearchConditionsPushUseCaseImpl

/**
 * The receiver and argument only make sense together with type, and a pair that does not match it
 * fails with ClassCastException at the first cast in run.
 */
class FragmentUpdateTask(val type: Int, val receiver: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val dispatchQueue = receiver as DispatchQueue
                val runnable = argument as Runnable
                // check throws IllegalStateException when offer returns false, for example when a
                // bounded queue is full, and drainQueue is then skipped.
                check(dispatchQueue.queue.offer(runnable)) { "cannot enqueue any more runnables" }
                dispatchQueue.drainQueue()
            }
            1 -> {
                val fragment = receiver as JobOfferNonApplyListFragment
                val event = argument as JobOfferListEvent.Loaded
                val listAdapter = fragment.listAdapter() as JobOfferNonApplyListAdapter
                val currentItems = listAdapter.getAllItems().toMutableList()
                // footer rows (type codes 3 and 4) are removed before the new page is appended
                val footers = ArrayList<JobOfferListItem>()
                // Footers are collected first and removed in a second loop, so the adapter is
                // never changed while its items are being scanned.
                for (item in currentItems) {
                    val typeCode = item.typeCode()
                    if (typeCode == 3 || typeCode == 4) {
                        footers.add(item)
                    }
                }
                for (footer in footers) {
                    listAdapter.remove(footer)
                }
                // A null response or null jobOffers gives an empty page, so only footer removal,
                // the footer check and notify take effect.
                val jobOffers = event.response?.jobOffers?.toMutableList() ?: ArrayList()
                // Sorting covers only this page, and rows added earlier keep their order ahead of
                // it.
                jobOffers.sortWith(ComparatorAdapter(JobOfferNonApplyListFragment.NonApplyComparatorFunction))
                for (jobOffer in jobOffers) {
                    listAdapter.add(JobOfferListItem(jobOffer))
                }
                // The count is updated under fragment.lock. With loadedCount 20, a page of 10 and
                // totalCount 30, the check 30 >= 30 marks everything loaded. After that, later
                // pages no longer add to the count.
                synchronized(fragment.lock) {
                    if (!fragment.isAllLoaded) {
                        fragment.loadedCount += jobOffers.size
                        // When the response is null, isAllLoaded stays as it was.
                        event.response?.let { fragment.isAllLoaded = fragment.loadedCount >= it.totalCount }
                    }
                }
                if (!fragment.isAllLoaded) {
                    // The loading footer is added again after the new rows, so it stays last until
                    // all items are loaded.
                    listAdapter.add(JobOfferListItem(JobOfferListItem.ItemType.ADDITIONAL_LOADING_FOOTER, ""))
                }
                listAdapter.notifyDataSetChanged()
                fragment.onListUpdated()
            }
            2 -> {
                val fragment = receiver as JobOfferBookMarkListFragment
                @Suppress("UNCHECKED_CAST")
                val items = argument as List<Nothing>
                (fragment.binding() as FragmentJobOfferPostListBinding).list.setSelection(0)
                val binding = fragment.binding() as FragmentJobOfferPostListBinding
                val listAdapter = fragment.listAdapter()
                val bookmarkAdapter = listAdapter as JobOfferBookMarkListExpandAdapter
                bookmarkAdapter.clear()
                bookmarkAdapter.addAll(items)
                bookmarkAdapter.notifyDataSetChanged()
                binding.list.adapter = listAdapter
                fragment.updateListState()
                val viewModel = fragment.viewModel() as JobOfferBookMarkListViewModel
                viewModel.loadScoutInformationBanner(fragment.requireContext(), fragment)
                // The banner event is requested only when the adapter reports a positive extra
                // count.
                if ((fragment.listAdapter() as JobOfferBookMarkListExpandAdapter).getExtraCount() > 0) {
                    val bannerViewModel = fragment.viewModel() as JobOfferBookMarkListViewModel
                    bannerViewModel.getScoutInformationBannerEvent(fragment.requireContext(), fragment)
                }
                fragment.loadData()
                BrainMetrics.getSingleton().post(
                    SetResumeSiteCatalystDataEvent(
                        "1",
                        when (fragment.getListSourceType().ordinal) {
                            21 -> AnalyticsScreen.EMPTY_BOOKMARK_SEARCH
                            22 -> AnalyticsScreen.EMPTY_BOOKMARK_POST
                            else -> AnalyticsScreen.JOBOFFER_LIST
                        },
                        null
                    )
                )
                // A page fetch happens only after loadData, and only when needsFetch reports true.
                if (fragment.needsFetch()) {
                    fragment.fetchListPage()
                }
            }
            3 -> {
                val results = receiver as List<*>
                val fragment = argument as JobSearchConditionSaveFragment
                for (result in results) {
                    // Every element must be this response type, or the loop throws partway
                    // through.
                    result as SaveJobSearchConditionsPushUseCaseImpl.SaveJobSearchConditionsPushResponseData
                    val conditionAdapter = fragment.conditionAdapter
                    if (conditionAdapter != null) {
                        val conditionId = result.condition.conditionId
                        val response = result.response
                        // A failed response counts as zero, which clears the label instead of
                        // keeping an old count.
                        val newCount = if (response.status == ResponseStatus.SUCCESS) response.getNewCount() else 0
                        // Every condition with a matching id is updated, duplicates included.
                        for (condition in conditionAdapter.getItems()) {
                            if (StringUtils.isEqual(condition.conditionId, conditionId)) {
                                if (newCount > 0) {
                                    condition.countLabel = newCount.toString()
                                } else {
                                    condition.countLabel = null
                                }
                            }
                        }
                    }
                }
                // Notify runs once, after all results are applied.
                fragment.conditionAdapter?.notifyDataSetChanged()
                // Pending count requests are cleared even when the condition adapter was null.
                fragment.countRequests.items.clear()
                fragment.binding?.conditionList?.setOnTouchListener(fragment.ListTouchListener())
            }
            else -> {
                val fragment = receiver as JobSearchJobOfferListFragment
                val event = argument as JobSearchEvent.ItemLoaded
                val key = event.item.cacheKey
                val pendingItems = fragment.pendingItems
                // A key mapped to null stays in the map, because removal only happens on the
                // non-null path.
                if (pendingItems.containsKey(key)) {
                    val detailItem = pendingItems[key]
                    if (detailItem != null) {
                        val jobOffer = detailItem.jobOffer
                        // primaryText is preferred, and secondaryText is used when it is empty.
                        if (StringUtils.isNotEmpty(jobOffer.primaryText)) {
                            fragment.updateItem(detailItem, jobOffer.primaryText)
                        } else {
                            fragment.updateItem(detailItem, jobOffer.secondaryText)
                        }
                        // Removing the key makes a repeated event for the same item do nothing.
                        pendingItems.remove(key)
                        // Both texts are posted, whichever one was shown.
                        BrainMetrics.getSingleton().post(ItemUpdatedEvent(key, jobOffer.primaryText, jobOffer.secondaryText))
                    }
                }
            }
        }
    }
}

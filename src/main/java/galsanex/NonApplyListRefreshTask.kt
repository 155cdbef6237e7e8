/*
 * Rebuilds the non-apply job offer list after an error response. It drops rows whose view type is
 * 3 or 4 and appends one error row holding a message taken from the response. It then refreshes
 * the adapter and the fragment's empty view.
 */
package galsanex

import app.chart.JobOfferNonApplyListAdapter
import app.core.ApiRepository
import app.dto.JobOfferListItem
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment

/**
 * 一覧のエラー行を差し替えて再表示する
 */
class NonApplyListRefreshTask(
    private val fragment: JobOfferNonApplyListFragment,
    private val event: ApiRepository.TaggedResponse
): Runnable {


    override fun run() {
        val adapter = fragment.adapter as JobOfferNonApplyListAdapter
        // Scans a copy of the items with nulls dropped, so the removals below do not change the
        // list being scanned.
        val allJobOffers = adapter.allItems.filterNotNull().toMutableList()
        val removeItems = ArrayList<JobOfferListItem>()
        for (mJobOffer in allJobOffers) {
            val type =  mJobOffer.viewType
            // 表示タイプが3・4の行は削除
            if (type == 3 || type == 4) {
                removeItems.add(mJobOffer)
            }
        }
        for (mJobOffer in removeItems) {
            adapter.remove(mJobOffer)
        }

        //エラーの場合、エラーようデータを追加
        val mErrorMsg = ActivityHelper.getErrorMessage(
            adapter.getContext(),
            event.response,
            fragment.resources.getString(
                R.string.message_api_default_error_internal
            )
        )

        // The internal default error string is passed as the fallback message, and the error row
        // is added only after the stale rows are gone.
        adapter.add(
            JobOfferListItem(
                JobOfferListItem.ItemType.ADDITIONAL_LOADING_ERROR, mErrorMsg!!
            )
        )

        // A single notify covers all removals and the addition before the fragment updates its
        // empty view.
        adapter.notifyDataSetChanged()
        //Viewの制御を行う
        fragment.updateEmptyView()
    }
}

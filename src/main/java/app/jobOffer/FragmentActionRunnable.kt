/*
 * Runs one of three error-handling actions, chosen by kind, after casting fragment and payload to
 * the types that kind expects. Kind 0 hands the failed bookmark response to a callback that
 * observes the tab view model's flag. Kind 1 replaces the post list's contents with a single
 * zero-cases error row. Any other kind returns the search-condition save screen to a non-editing
 * error state and shows the error message.
 */
package app.jobOffer

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.contracts.BaseResponse
import app.dto.JobOfferPostListItem
import app.chart.JobOfferPostListAdapter
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BookmarkLoadCallback
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionSaveFragment
import app.core.ApiRepository
import helper.ActivityHelper

internal class FragmentActionRunnable(
    private val fragment: Fragment,
    private val payload: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        // The casts below throw ClassCastException when fragment or payload does not match the
        // kind, for example kind 1 paired with a bookmark fragment.
        when (kind) {
            0 -> {
                val fragment = fragment as JobOfferBookMarkListFragment
                val event = payload as ApiRepository.TaggedResponse
                // The fragment is the lifecycle owner here, so the callback is tied to its
                // lifecycle and gets the event along with each flag value it observes.
                fragment.tabViewModel.getFlag().observe(fragment, Observer(BookmarkLoadCallback(fragment, event)))
            }
            1 -> {
                val fragment = fragment as JobOfferPostListFragment
                val event = payload as ApiRepository.TaggedResponse
                val binding = fragment.binding
                val adapter = fragment.adapter as JobOfferPostListAdapter

                // Clearing first makes the error row the only item the list shows.
                adapter.clear()
                val message = ActivityHelper.getErrorMessage(
                    adapter.context,
                    event.response,
                    fragment.resources.getString(R.string.message_api_default_error_internal)
                )
                adapter.add(JobOfferPostListItem(JobOfferPostListItem.ItemKind.LIST_ZERO_CASES_ERROR, message!!))
                adapter.notifyDataSetChanged()
                binding.list.adapter = adapter
                fragment.refreshPostList()
                if (fragment.isLoading) {
                    fragment.isLoading = false
                }
            }
            else -> {
                val fragment = fragment as JobSearchConditionSaveFragment
                val dto = payload as BaseResponse
                fragment.isInitialState = true
                val context = fragment.context
                // When the fragment is not attached, context is null, no message is built, and
                // emptyText is given null.
                val message = context?.let {
                    ActivityHelper.getErrorMessage(it, dto, it.getString(R.string.message_search_condition_error_internal))
                }
                fragment.binding?.listView?.visibility = View.GONE
                fragment.binding?.progressLayout?.visibility = View.VISIBLE
                fragment.binding?.emptyText?.text = message
                fragment.binding?.errorText?.visibility = View.VISIBLE
                fragment.setActionClickEnabled(true)
                fragment.editMode = false
                // This runs after editMode is reset, so the delete controls reflect the
                // non-editing state.
                fragment.updateDeleteControls(fragment.editMode)
                fragment.binding?.listView?.setOnTouchListener(null)
            }
        }
    }
}

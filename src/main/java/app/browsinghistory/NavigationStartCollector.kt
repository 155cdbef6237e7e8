/*
 * Turns navigation events from the fragment's view model into screen launches or an error dialog,
 * collecting only while the fragment is at least started. repeatOnLifecycle cancels collection
 * when the fragment falls below STARTED and starts it again on each return, so events sent while
 * stopped reach this code only if the flow keeps them. Each event carries a navigation key and a
 * bundle, and the detail and dialog branches read one serializable value from that bundle.
 */
package app.browsinghistory

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import bookmark.GalsaNexBrowsingHistoryRowData
import app.contracts.BaseResponse
import jp.co.solnevan.agent.pdt.android.activity.BrowsingHistoryListActivity
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.activity.JobSearchGalsaNexActivity
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.HomeBrowsingHistoryListFragment
import helper.ActivityHelper

internal object NavigationStartCollector {

    suspend fun collect(fragment: HomeBrowsingHistoryListFragment) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Read inside the restarted block, so each new collection uses the fragment's current
            // view model.
            val viewModel = fragment.viewModel
            viewModel.navigationFlow.collect { event ->
                when (event.navigation) {
                    BrowsingHistoryNavigation.NAV_KEY_HISTORY_LIST_ACTIVITY -> {
                        val context = fragment.requireActivity()
                        // Launched from the fragment rather than the activity, so the result is
                        // delivered back to this fragment under request code 10.
                        fragment.startActivityForResult(
                            Intent(context, BrowsingHistoryListActivity::class.java),
                            10
                        )
                    }
                    BrowsingHistoryNavigation.NAV_KEY_JOB_OFFER_DETAIL_ACTIVITY -> {
                        // The safe cast yields null for a missing key or a value of another type,
                        // and the let below then skips the launch without error.
                        val rowData =
                            event.bundle.getSerializable("FLOW_KEY_BROWSING_HISTORY_ROW_DATA") as? GalsaNexBrowsingHistoryRowData
                        rowData?.let {
                            // Both detail screens use request code 20, so their results cannot be
                            // told apart by the code alone.
                            fragment.startActivityForResult(
                                GalsaNexActivity.IntentFactory.createDetailIntent(
                                    fragment.requireActivity(),
                                    it.jobofferManagementNo,
                                    it.contractGenerationNo,
                                    it.folderTypeCode
                                ),
                                20
                            )
                        }
                    }
                    BrowsingHistoryNavigation.NAV_KEY_JOB_SEARCH_DETAIL_ACTIVITY -> {
                        val rowData =
                            event.bundle.getSerializable("FLOW_KEY_BROWSING_HISTORY_ROW_DATA") as? GalsaNexBrowsingHistoryRowData
                        rowData?.let {
                            val grpObservPageNo = "searchTab"
                            val returnEntrySrcKbn = ""
                            val deliveryEmployeeCode = it.deliveryEmployeeCode
                            val intent = JobSearchGalsaNexActivity.IntentBuilder.newIntent(
                                fragment.requireActivity(),
                                it.jobofferManagementNo,
                                it.contractGenerationNo,
                                it.folderTypeCode,
                                grpObservPageNo,
                                returnEntrySrcKbn,
                                deliveryEmployeeCode
                            )
                            // Added to the intent after the builder returns, since the builder
                            // takes no such argument.
                            intent.putExtra("ARG_KEY_IS_FROM_BROWSING_HISTORY", true)
                            fragment.startActivityForResult(
                                intent,
                                20
                            )
                        }
                    }
                    BrowsingHistoryNavigation.NAV_KEY_INFO_DIALOG -> {
                        // Same null handling as the detail branches: no dialog is shown unless a
                        // BaseResponse is present.
                        val errorResponseDto = event.bundle.getSerializable("FLOW_KEY_403_ERROR_RESPONSE_DTO") as? BaseResponse
                        errorResponseDto?.let {
                            // Passing childFragmentManager ties the dialog to this fragment's
                            // lifecycle.
                            ActivityHelper.showErrorDialog(
                                fragment.requireActivity(),
                                fragment.childFragmentManager,
                                it
                            )
                        }
                    }
                }
            }
        }
    }
}

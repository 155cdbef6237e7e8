/*
 * Handles an apply-not response on the list-load path. The non-applied model's status for the
 * response picks the path: one posts an error toast, caches the joined item ids, then updates and
 * reloads the list; the other shows the result dialog. Both paths hide the loading indicator
 * first.
 */
package app.jobOffer

import android.widget.ListView
import org.greenrobot.eventbus.EventBus
import app.joboffer.cache.JobOfferCache
import app.store.FolderDispatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.text3.SubscriptionMessages
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.NonAppliedResultDialogShower
import app.core.JobOfferNonAppliedModel
import app.snackbar.ToastMessage
import app.net.StringUtils

class ApplyNotListLoadTask(
    val fragment: BaseJobOfferListFragment<*, *, *, *>,
    val event: JobOfferNonAppliedModel.ApplyNotEvent,
    val listView: ListView,
) : Runnable {

    override fun run() {
        val fragment = this.fragment
        val event = this.event
        val listView = this.listView
        val model = fragment.mJobOfferNonAppliedModel

        // Status 0 takes the in-list path: error toast, cache, list refresh. Any other status
        // shows the result dialog instead.
        if (model.resolveStatus(event.response) == 0) {
            fragment.hideLoading()
            val fallback = fragment.getString(R.string.message_api_default_error_internal)
            // The internal error string is the fallback message. The toast is posted with duration
            // 0, and only when the message is non-null and non-empty.
            val message = ActivityHelper.getErrorMessage(fragment.requireContext(), event.response, fallback)
            if (message != null && StringUtils.isNotEmpty(message)) {
                val toast = ToastMessage()
                toast.message = message
                toast.duration = 0
                EventBus.getDefault().post(toast)
            }
            val applyNotItems = event.applyNotItems
            val key = SubscriptionMessages.joinApplyNotItemIds(applyNotItems)
            val viewModel = fragment
            // The !! throws if joinApplyNotItemIds returns null, before any cache or list update
            // runs.
            val value = key!!
            val tabId = fragment.getTabIds().id
            // Stores the joined applyNotItems under a key of tab id and matching flag, before the
            // list is refreshed.
            JobOfferCache.instance.timerStore.dispatchApply(FolderDispatcher.folderTypeCode(tabId, viewModel.isMatching), value)
            fragment.updateAppliedItems(applyNotItems)
            // Runs after updateAppliedItems so the redrawn rows show the new applied state.
            listView.invalidateViews()
            // Passes an empty string, whereas ApplyNotListRefreshTask passes "pulltorefresh".
            fragment.refreshList("")
            // false marks the load path; ApplyNotListRefreshTask passes true.
            fragment.showApplyResult(event, false)
        } else {
            fragment.hideLoading()
            // The dialog is launched in the fragment's lifecycleScope, so it is tied to the
            // fragment's lifecycle.
            fragment.lifecycleScope.launch { NonAppliedResultDialogShower(fragment, event, false).show() }
        }
    }
}

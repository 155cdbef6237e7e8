/*
 * Runs when a not-apply request completes, to finish the job offer list fragment's refresh and
 * reflect the response. A nonzero status from the non-applied model hands off to a result dialog
 * and stops there. Otherwise it may post a toast message over EventBus, shows the apply result,
 * and updates the list or the empty view by tab code. Last, it dispatches the joined item ids to
 * the cache's timer store with a folder type code from the current tab.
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

class ApplyNotListRefreshTask(
    val fragment: BaseJobOfferListFragment<*, *, *, *>,
    val event: JobOfferNonAppliedModel.ApplyNotEvent,
    val listView: ListView,
    val position: Int,
) : Runnable {

    override fun run() {
        val fragment = this.fragment
        val event = this.event
        val listView = this.listView
        fragment.hideLoading()
        val tabId = fragment.getTabIds().id
        if (fragment.getTabIds().id == tabId) {
            fragment.finishRefresh()
        }
        val model = fragment.mJobOfferNonAppliedModel
        val res = event.response
        // The dialog is launched on the fragment's lifecycle scope, and the early return skips the
        // toast, the list updates and the cache dispatch.
        if (model.resolveStatus(res) != 0) {
            fragment.lifecycleScope.launch { NonAppliedResultDialogShower(fragment, event, true).show() }
            return
        }
        val message = ActivityHelper.getErrorMessage(
            fragment.requireContext(), res, fragment.getString(R.string.message_api_default_error_internal)
        )
        if (message != null && StringUtils.isNotEmpty(message)) {
            val msg = ToastMessage()
            msg.message = message
            msg.duration = 0
            EventBus.getDefault().post(msg)
        }
        fragment.showApplyResult(event, true)
        val items = event.applyNotItems
        val result = SubscriptionMessages.joinApplyNotItemIds(items)
        var jobofferCount = 0
        val itemList = res.jobofferList
        if (itemList != null) {
            jobofferCount = itemList.size
        }
        val tabCode = fragment.getTabCode()
        // Only tab codes 0 and 1 mark items and may reload. For example, position 5 with 10 offers
        // gives -5 and reloads, while position 15 gives 5 and only updates the empty view.
        if (tabCode != "0" && tabCode != "1") {
            fragment.updateEmptyView()
        } else {
            fragment.updateAppliedItems(items)
            listView.invalidateViews()
            if (position - jobofferCount <= 0) {
                fragment.refreshList("pulltorefresh")
            } else {
                fragment.updateEmptyView()
            }
        }
        val viewModel = fragment
        // The !! throws if joining the ids returned null.
        val key = result!!
        val currentTabId = fragment.getTabIds().id
        JobOfferCache.instance.timerStore.dispatchApply(FolderDispatcher.folderTypeCode(currentTabId, viewModel.isMatching), key)
    }
}

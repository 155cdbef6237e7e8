/*
 * Shows only the first expired event from the activity's view model as a response, collecting only
 * while the activity is at least STARTED; run suspends until the lifecycle is destroyed.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.activity.JobOfferNonApplyListActivity

class JobOfferNonApplyReceptionCoroutine(private val activity: JobOfferNonApplyListActivity) {

    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.value.expiredEventsView.collect { responseEvent ->
                // 初回の通知のみ表示する
                synchronized(activity) {
                    // The flag is never cleared here, so later events, even after a restart, are
                    // dropped.
                    if (activity.pendingReady) return@collect
                    activity.pendingReady = true
                }
                ActivityHelper.showResponse(activity, activity.supportFragmentManager, responseEvent.responseDto)
            }
        }
    }
}

/*
 * While the activity is at least STARTED, attaches a bookmark handler to each LiveData the view
 * model reports.
 */
package jp.co.solnevan.agent.pdt.android.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun JobOfferSeparationSharedFlowCoroutine(
        activity: JobOfferSeparationActivity
) {
    // Lives outside the restarting block, so each LiveData gets one handler across every restart.
    val observed = mutableSetOf<Any>()
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        with(activity.viewModel) {
            observeLiveData(activity) { lb ->
                if (observed.add(lb)) {
                    lb.observe(activity, JobOfferSeparationEventHandler(activity))
                }
            }
        }
    }
}

/*
 * Closes the job offer separation activity each time its view model emits on finishEvents.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import kotlinx.coroutines.flow.collect

class JobOfferSeparationSharedFlowSetting(
    private val activity: JobOfferSeparationActivity
) {
    suspend fun setup() {
        // The collector runs only while the activity is started, and setup suspends until the
        // activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.finishEvents.collect {
                activity.finish()
            }
        }
    }
}

/*
 * Finishes the one-time-pass creation screen with a result when the view model emits a finish
 * event. run restarts CollectReceptionResultCoroutine on every start, which feeds
 * finishEventsPublic into ResultCollector. ResultCollector returns RESULT_OK with the event's
 * intent and then finishes. run suspends until the activity is destroyed.
 */
package app.reception

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel
import kotlinx.coroutines.flow.FlowCollector

class OneTimePassCreateResultCoroutine(
    private val activity: OneTimePassCreateActivity,
) {
    suspend fun run() {
        // Collection runs only while the activity is at least STARTED. It is cancelled on stop and
        // starts collecting again on the next start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectReceptionResultCoroutine(activity).run()
        }
    }

    /**
     * Holds only the activity, and a new one is built on each start.
     */
    class CollectReceptionResultCoroutine(
        private val activity: OneTimePassCreateActivity,
    ) {
        suspend fun run() {
            // Suspends while the flow is collected. Stopping the activity cancels the collection
            // here.
            activity.viewModel.finishEventsPublic.collect(ResultCollector(activity))
        }

        class ResultCollector(
            private val activity: OneTimePassCreateActivity,
        ) : FlowCollector<OneTimePassCreateViewModel.IntentEvent> {
            /**
             * Every event finishes the activity, handing the event's intent back to the caller
             * with RESULT_OK.
             */
            override suspend fun emit(value: OneTimePassCreateViewModel.IntentEvent) {
                // setResult has to come before finish. The result is handed back when the activity
                // finishes, so setting it afterwards may not reach the caller.
                activity.setResult(Activity.RESULT_OK, value.intent)
                activity.finish()
            }
        }
    }
}

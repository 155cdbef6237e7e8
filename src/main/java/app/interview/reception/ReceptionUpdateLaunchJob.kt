/*
 * Records the measurement carried by each event in activityViewModel.cancelEvents, collecting only
 * while the fragment is at least STARTED. repeatOnLifecycle starts a fresh ReceptionUpdateFlowJob
 * each time the fragment reaches STARTED and cancels it when the fragment stops, and run suspends
 * until the lifecycle is destroyed.
 */
package app.interview.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.interview.InterviewRegisterConfirmViewModel
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment
import kotlinx.coroutines.flow.FlowCollector

class ReceptionUpdateLaunchJob(
    private val fragment: InterviewRegisterFragment,
) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ReceptionUpdateFlowJob(
                fragment = fragment,
            ).run()
        }
    }

    internal class ReceptionUpdateFlowJob(
        private val fragment: InterviewRegisterFragment,
    ) {

        suspend fun run() {
            fragment.activityViewModel.cancelEvents.collect(
                collector = ReceptionUpdateHandler(
                    fragment = fragment,
                ),
            )
        }

        internal class ReceptionUpdateHandler(
            private val fragment: InterviewRegisterFragment,
        ) : FlowCollector<InterviewRegisterConfirmViewModel.CancelEvent> {
            /**
             * Nothing beyond the measurement is done per cancel event, so the event changes no
             * fragment state here.
             */
            override suspend fun emit(value: InterviewRegisterConfirmViewModel.CancelEvent) {
                fragment.viewModel.trackMeasurement(value.measurement)
            }
        }
    }
}

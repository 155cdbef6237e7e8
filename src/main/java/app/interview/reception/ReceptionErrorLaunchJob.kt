/*
 * Opens an external link for each event in activityViewModel.externalLinkEvents while the fragment
 * is at least STARTED, then records that event's measurement. repeatOnLifecycle restarts
 * collection with a new handler each time the fragment returns to STARTED and cancels it when the
 * fragment stops.
 */
package app.interview.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.interview.InterviewRegisterConfirmViewModel
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class ReceptionErrorLaunchJob(
    private val fragment: InterviewRegisterFragment,
) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ReceptionErrorFlowJob(
                fragment = fragment,
            ).run()
        }
    }

    internal class ReceptionErrorFlowJob(
        private val fragment: InterviewRegisterFragment,
    ) {

        suspend fun run() {
            fragment.activityViewModel.externalLinkEvents.collect(
                collector = ReceptionErrorHandler(
                    fragment = fragment,
                ),
            )
        }

        internal class ReceptionErrorHandler(
            private val fragment: InterviewRegisterFragment,
        ) : FlowCollector<InterviewRegisterConfirmViewModel.ExternalLinkEvent> {
            override suspend fun emit(value: InterviewRegisterConfirmViewModel.ExternalLinkEvent) {
                // The link is opened before tracking, so if openUri throws, the measurement is not
                // recorded and the exception ends this collection.
                AppUtils.openUri(fragment.requireActivity(), value.uri)
                fragment.viewModel.trackMeasurement(value.measurement)
            }
        }
    }
}

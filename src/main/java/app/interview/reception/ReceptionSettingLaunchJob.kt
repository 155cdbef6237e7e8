/*
 * Records analytics each time openConfirmDialogEvents emits while the fragment is at least
 * STARTED. For each event it tracks the event's measurement and a Karte view of the interview
 * input confirmation page. The outer job restarts collection through repeatOnLifecycle, and the
 * nested handler holds the per-event work.
 */
package app.interview.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.interview.InterviewRegisterConfirmViewModel
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker
import kotlinx.coroutines.flow.FlowCollector

class ReceptionSettingLaunchJob(
    private val fragment: InterviewRegisterFragment,
) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ReceptionFlowCollectJob(
                fragment = fragment,
            ).run()
        }
    }

    internal class ReceptionFlowCollectJob(
        private val fragment: InterviewRegisterFragment,
    ) {

        suspend fun run() {
            fragment.activityViewModel.openConfirmDialogEvents.collect(
                collector = ReceptionEventHandler(
                    fragment = fragment,
                ),
            )
        }

        internal class ReceptionEventHandler(
            private val fragment: InterviewRegisterFragment,
        ) : FlowCollector<InterviewRegisterConfirmViewModel.OpenConfirmDialogEvent> {

            /**
             * Only tracking happens here: the measurement first, then the page view; this handler
             * does not show any dialog itself.
             */
            override suspend fun emit(value: InterviewRegisterConfirmViewModel.OpenConfirmDialogEvent) {
                fragment.viewModel.trackMeasurement(value.measurement)
                KarteTracker.trackView(KarteViewEventTracker.InterviewInputConfirmPage)
            }
        }
    }
}

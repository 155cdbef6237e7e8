/*
 * Turns each submit event into an interview schedule registration while the fragment is at least
 * STARTED. The outer job restarts collection through repeatOnLifecycle, the middle job subscribes
 * to activityViewModel.submitEvents, and the inner handler does the per-event work. That work
 * records tracking, shows a progress dialog, reads the three candidates and the note from
 * interviewStore, and launches registration.
 */
package app.interview.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.dto.request.CaInterviewScheduleRequest
import app.interview.InterviewRegisterConfirmViewModel
import app.interview.registerInterviewSchedules
import bookmark.InterviewInputData
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ReceptionConfirmLaunchJob(
    private val fragment: InterviewRegisterFragment,
) {

    /**
     * Suspends until the lifecycle is destroyed. Each time it reaches STARTED, a new flow job
     * subscribes, and that subscription is cancelled when the lifecycle falls below STARTED, so no
     * submit is handled while the fragment is stopped.
     */
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ReceptionConfirmFlowJob(
                fragment = fragment,
            ).run()
        }
    }

    internal class ReceptionConfirmFlowJob(
        private val fragment: InterviewRegisterFragment,
    ) {

        suspend fun run() {
            fragment.activityViewModel.submitEvents.collect(
                collector = ReceptionConfirmHandler(
                    fragment = fragment,
                ),
            )
        }

        internal class ReceptionConfirmHandler(
            private val fragment: InterviewRegisterFragment,
        ) : FlowCollector<InterviewRegisterConfirmViewModel.SubmitEvent> {
            /**
             * Runs once per collected event; tracking and the progress dialog come first, so both
             * happen before registration is launched.
             */
            override suspend fun emit(value: InterviewRegisterConfirmViewModel.SubmitEvent) {
                fragment.viewModel.trackMeasurement(value.measurement)
                KarteTracker.trackCustomEvent(KarteCustomEventTracker.SubmitInterviewEvents.submit)
                fragment.mProgressDialog.showProgress(
                    fragment.requireActivity(),
                    fragment.parentFragmentManager,
                    "ProgressDialogFragment",
                )

                val interviewData1 = fragment.interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_ONE)
                val interviewData2 = fragment.interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_TWO)
                val interviewData3 = fragment.interviewStore.candidateAt(InterviewInputData.IndexType.INDEX_THREE)
                // Optional second/third candidates and the note are sent as null when left blank
                val requestDto = CaInterviewScheduleRequest().apply {
                    // The first candidate is copied unchanged, so an empty first date or time is
                    // sent as an empty string rather than null, unlike the later candidates.
                    firstDate = interviewData1.date
                    firstTimeFrom = interviewData1.timeFrom
                    firstTimeTo = interviewData1.timeTo
                    secondDate = interviewData2.date.ifEmpty { null }
                    secondTimeFrom = interviewData2.timeFrom.ifEmpty { null }
                    secondTimeTo = interviewData2.timeTo.ifEmpty { null }
                    thirdDate = interviewData3.date.ifEmpty { null }
                    thirdTimeFrom = interviewData3.timeFrom.ifEmpty { null }
                    thirdTimeTo = interviewData3.timeTo.ifEmpty { null }
                    note = fragment.interviewStore.inputText.ifEmpty { null }
                }

                // Registration runs in viewModelScope rather than in this collector's coroutine,
                // so emit returns at once, and a lifecycle stop that cancels collection does not
                // cancel a registration already launched.
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.registerInterviewSchedules(fragment, requestDto)
                }
            }
        }
    }
}

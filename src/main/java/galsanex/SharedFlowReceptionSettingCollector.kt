/*
 * Starts the job offer list detail screen when the fragment's JobOfferNonApplyListViewModel emits
 * a state on its message events flow, collecting only while the fragment is STARTED. The outer
 * class restarts collection on each start, the middle class picks the flow, and the innermost
 * collector filters each emitted state before building the detail intent from its fields.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexActivity
import jp.co.solnevan.agent.pdt.android.activity.JobOfferNonApplyListActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class SharedFlowReceptionSettingCollector(
    private val fragment: JobOfferNonApplyListFragment,
) {
    suspend fun run() {
        // Each entry into STARTED launches a new collector, and leaving it cancels the running
        // one, so states emitted while stopped reach this code only if the shared flow replays
        // them.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val collector = NonApplyFlowCollector(fragment)
            collector.run()
        }
    }

    class NonApplyFlowCollector(
        private val fragment: JobOfferNonApplyListFragment,
    ) {
        suspend fun run() {
            // The cast throws ClassCastException if the fragment's view model is not a
            // JobOfferNonApplyListViewModel.
            val viewModel = fragment.getViewModel() as JobOfferNonApplyListViewModel
            val flow: SharedFlow<JobOfferNonApplyListViewModel.StateWrapper> = viewModel.getMessageEventsView()
            val navigator = NonApplyReceptionDetailNavigator(
                fragment
            )
            flow.collect(navigator)
        }

        class NonApplyReceptionDetailNavigator(
            private val fragment: JobOfferNonApplyListFragment,
        ) : FlowCollector<JobOfferNonApplyListViewModel.StateWrapper> {
            override suspend fun emit(value: JobOfferNonApplyListViewModel.StateWrapper) {
                // A missing activity, or one of another type, ends the call silently, as does a
                // finishing activity on the next line.
                val activity = fragment.getActivity() as? JobOfferNonApplyListActivity ?: return
                if (activity.isFinishing()) return
                val wrapper: JobOfferNonApplyListViewModel.StateWrapper = value
                val state = wrapper.getState()
                // A state without shouldOpen set never starts the detail screen.
                if (!state.getShouldOpen()) return

                // Every argument comes from the emitted state, with the current tab layout first
                // and the host activity as context.
                val intent = GalsaNexActivity.IntentFactory.createListDetailIntent(
                    state.getCurrentFindTargetTabLayout(),
                    activity,
                    state.getJobOfferManagementNo(),
                    state.getContractGenerationNo(),
                    state.getJobOfferListDto().getJobOfferId(),
                    state.getFolderTypeCode(),
                    state.getUnReadFlag(),
                    state.isMatching(),
                )
                activity.startActivity(intent)
            }
        }
    }
}

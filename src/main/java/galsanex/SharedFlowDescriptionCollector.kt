/*
 * Starts DescriptionLabelActivity for each event that the fragment's JobOfferNonApplyListViewModel
 * emits on refreshEventsView, but only while the fragment is at least STARTED. The outer class
 * ties collection to the lifecycle, the middle class looks up the flow, and the innermost class
 * turns each event into a screen start.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.DescriptionLabelActivity
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class SharedFlowDescriptionCollector(
    private val fragment: JobOfferNonApplyListFragment,
) {
    suspend fun run() {
        // repeatOnLifecycle suspends until the fragment is destroyed, launching a fresh collector
        // each time it reaches STARTED and cancelling it when it stops.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val collector = DescriptionLabelFlowCollector(fragment)
            collector.run()
        }
    }

    class DescriptionLabelFlowCollector(
        private val fragment: JobOfferNonApplyListFragment,
    ) {
        suspend fun run() {
            val viewModel = fragment.getViewModel() as JobOfferNonApplyListViewModel
            val flow: SharedFlow<JobOfferNonApplyListViewModel.EmptyEvent> = viewModel.refreshEventsView
            val navigator = DescriptionLabelNavigator(
                fragment
            )
            // Collecting a SharedFlow never returns normally; it ends only when repeatOnLifecycle
            // cancels it.
            flow.collect(navigator)
        }

        class DescriptionLabelNavigator(
            private val fragment: JobOfferNonApplyListFragment,
        ) : FlowCollector<JobOfferNonApplyListViewModel.EmptyEvent> {
            /**
             * The event's content is ignored; each emission starts the activity once.
             */
            override suspend fun emit(value: JobOfferNonApplyListViewModel.EmptyEvent) {
                val intent = DescriptionLabelActivity.createIntent(
                    fragment.requireActivity()
                )
                fragment.startActivity(intent)
            }
        }
    }
}

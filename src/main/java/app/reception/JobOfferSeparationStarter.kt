/*
 * Binds the front swipe card of a JobOfferSeparationActivity to each front-card event from its
 * view model while the activity is at least started. The nested collector passes every event to a
 * FlowCollector that chooses the card to bind.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.viewModel.JobOfferSeparationViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class JobOfferSeparationStarter(
    private val activity: JobOfferSeparationActivity
) {
    suspend fun start() {
        // Collection is cancelled when the activity stops, and rerun from a fresh collector when
        // it starts again.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            JobOfferSeparationStateCollector(activity).collect()
        }
    }

    private class JobOfferSeparationStateCollector(
        private val activity: JobOfferSeparationActivity
    ) {
        suspend fun collect() {
            activity.viewModel.frontCardEvents.collect(
                FrontSwipeCardUpdater(activity)
            )
        }

        private class FrontSwipeCardUpdater(
            private val activity: JobOfferSeparationActivity
        ) : FlowCollector<JobOfferSeparationViewModel.FrontCardSubscriber> {
            /**
             * Falls back to the first job offer when the event has no card; with no card and no
             * offers, nothing is bound.
             */
            override suspend fun emit(value: JobOfferSeparationViewModel.FrontCardSubscriber) {
                (value.card ?: activity.viewModel.jobOffers.firstOrNull())?.let { activity.frontSwipeCard.bind(it) }
            }
        }
    }
}

/*
 * Each call, from inside a coroutine, emits a newly built front card subscriber on the view
 * model's front card flow.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class StartSubscriptionFrontCardCollector(private val viewModel: JobOfferSeparationViewModel) {
    suspend operator fun invoke() {
        viewModel.frontCardFlow.emit(JobOfferSeparationViewModel.FrontCardSubscriber())
    }
}

/*
 * Emits a new EmptyEvent on the view model's refreshEvents, suspending for as long as emit does.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

internal class OnClickQuestionAreaCoroutine(private val viewModel: JobOfferNonApplyListViewModel) {
  suspend operator fun invoke() {
    viewModel.refreshEvents.emit(JobOfferNonApplyListViewModel.EmptyEvent())
  }
}

/*
 * Reads the resume submission status and posts a result event when it is submitted and completed,
 * otherwise a card event carrying the status.
 */
package app.viewmodel2

class AppealConfirmCheck(
    private val viewModel: JobofferLocationMapDialogViewModel
){
    suspend operator fun invoke() {
        viewModel.subscriptionModel.value.model.getResumeSubmissionStatus()?.apply {
            if (isSubmitted && isCompleted){
                viewModel.resultEvent.value = JobofferLocationMapDialogViewModel.MapItemEvent(Unit)
            } else{
                viewModel.cardEvent.value = JobofferLocationMapDialogViewModel.MapItemEvent(this)
            }
        } ?: run{
            viewModel.resultEvent.value = JobofferLocationMapDialogViewModel.MapItemEvent(Unit)
        }
    }
}

/*
 * Checks the job offer status. Appealable and confirmed goes to confirmResultLiveData, and so does
 * a null status. Any other status goes to errorResultLiveData, carrying that status.
 */
package app.viewmodel2

class AppealConfirmCoroutine(private val viewModel: GalsaNexViewModel) {
    suspend operator fun invoke() {
        val galsaNexStatus = viewModel.getJobOfferFacade().model.checkJobOffer()
        galsaNexStatus?.let {
            if (it.isAppealable && it.isConfirmed) {
                viewModel.confirmResultLiveData.value = GalsaNexViewModel.GalsaNexResult(Unit)
            } else {
                viewModel.errorResultLiveData.value = GalsaNexViewModel.GalsaNexResult(it)
            }
        } ?: run {
            viewModel.confirmResultLiveData.value = GalsaNexViewModel.GalsaNexResult(Unit)
        }
    }
}

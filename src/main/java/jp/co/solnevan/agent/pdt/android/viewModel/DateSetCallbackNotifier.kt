/*
 * Emits the form-validity result, read when handle runs, as a BooleanEvent on the view model's
 * loginEvents.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class DateSetCallbackNotifier(
    private val viewModel: OneTimePassCreateViewModel,
) {
    suspend fun handle() {
        viewModel.loginEvents.emit(OneTimePassCreateViewModel.BooleanEvent(viewModel.isFormValid()))
    }
}

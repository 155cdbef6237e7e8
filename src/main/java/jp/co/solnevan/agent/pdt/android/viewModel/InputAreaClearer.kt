/*
 * Emits a BooleanEvent of false on loginEvents, whatever the form's current state.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class InputAreaClearer(
    private val viewModel: OneTimePassCreateViewModel,
) {
    suspend fun handle() {
        viewModel.loginEvents.emit(OneTimePassCreateViewModel.BooleanEvent(false))
    }
}

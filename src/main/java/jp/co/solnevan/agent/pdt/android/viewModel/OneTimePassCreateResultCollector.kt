/*
 * Emits a fresh Idle event on the view model's resendEvents each time handle is called.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class OneTimePassCreateResultCollector(
    private val viewModel: OneTimePassCreateViewModel,
) {
    suspend fun handle() {
        viewModel.resendEvents.emit(OneTimePassCreateViewModel.Idle())
    }
}

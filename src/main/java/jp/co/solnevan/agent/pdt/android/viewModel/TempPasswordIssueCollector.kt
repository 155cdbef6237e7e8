/*
 * Emits a new TempPasswordIssueEvent, which carries no data, on the login view model's
 * tempPasswordIssueEvents.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class TempPasswordIssueCollector(
    private val viewModel: LoginViewModel,
) {
    suspend fun handle() {
        viewModel.tempPasswordIssueEvents.emit(LoginViewModel.TempPasswordIssueEvent())
    }
}

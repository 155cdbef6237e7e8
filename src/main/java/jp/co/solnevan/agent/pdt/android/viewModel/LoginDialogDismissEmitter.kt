/*
 * Signals loginStateFlow with an event that carries no data. If nobody collects at that moment,
 * the signal is lost.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class LoginDialogDismissEmitter(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        // A new LoginStateCollector per call, so repeated calls emit separate events.
        viewModel.loginStateFlow.emit(LoginViewModel.LoginStateCollector())
    }
}

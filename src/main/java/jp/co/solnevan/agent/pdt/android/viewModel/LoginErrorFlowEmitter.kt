/*
 * Announces a login error on loginErrorFlow, which is separate from loginErrorEventFlow. The event
 * carries no details of the error.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class LoginErrorFlowEmitter(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        // Emits a new LoginErrorCollector per call, and emit may suspend the caller.
        viewModel.loginErrorFlow.emit(LoginViewModel.LoginErrorCollector())
    }
}

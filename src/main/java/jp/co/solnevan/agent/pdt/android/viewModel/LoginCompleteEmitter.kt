/*
 * Calling this object suspends until every current subscriber of loginEventFlow has the new event.
 * With no subscriber, the event is dropped.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class LoginCompleteEmitter(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        // A new LoginEventCollector per call; the caller must be in a coroutine.
        viewModel.loginEventFlow.emit(LoginViewModel.LoginEventCollector())
    }
}

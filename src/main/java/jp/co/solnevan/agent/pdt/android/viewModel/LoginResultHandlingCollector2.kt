/*
 * Calling the instance as a suspend function wraps its login result in an error event and emits it
 * on the view model's login error flow.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.LoginResult

class LoginResultHandlingCollector2(private val viewModel: LoginViewModel, private val loginResult: LoginResult) {
    /**
     * As an operator, invoke lets a coroutine call the instance directly as collector().
     */
    suspend operator fun invoke() {
        viewModel.loginErrorEventFlow.emit(LoginViewModel.LoginErrorEvent(loginResult))
    }
}

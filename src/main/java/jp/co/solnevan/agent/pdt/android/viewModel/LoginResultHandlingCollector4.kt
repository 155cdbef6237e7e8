/*
 * Once invoked from a coroutine, this emits the held login result as a login error event on the
 * view model's error flow.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.LoginResult

class LoginResultHandlingCollector4(private val viewModel: LoginViewModel, private val loginResult: LoginResult) {
    suspend operator fun invoke() {
        viewModel.loginErrorEventFlow.emit(LoginViewModel.LoginErrorEvent(loginResult))
    }
}

/*
 * Passes a LoginResult to the login view model's loginErrorEventFlow, wrapped in a
 * LoginErrorEvent.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.LoginResult

class LoginErrorCollector(
    private val viewModel: LoginViewModel,
    private val response: LoginResult,
) {
    suspend fun handle() {
        viewModel.loginErrorEventFlow.emit(LoginViewModel.LoginErrorEvent(response))
    }
}

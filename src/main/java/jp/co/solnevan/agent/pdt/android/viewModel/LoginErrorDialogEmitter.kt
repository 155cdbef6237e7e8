/*
 * Carries one LoginResult, fixed at construction, to the subscribers of loginResultFlow. Invoking
 * the same instance twice sends that result twice.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.LoginResult

class LoginErrorDialogEmitter(private val viewModel: LoginViewModel, private val loginResult: LoginResult) {
    suspend operator fun invoke() {
        // Emits the constructor's login result inside a wrapper, not the bare result.
        viewModel.loginResultFlow.emit(LoginViewModel.LoginResultWrapper(loginResult))
    }
}

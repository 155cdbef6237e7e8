/*
 * Emits a new LoginSuccessEvent, which carries no data, on the login view model's
 * loginSuccessEvents.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class LoginResultCollector(
    private val viewModel: LoginViewModel,
) {
    suspend fun handle() {
        viewModel.loginSuccessEvents.emit(LoginViewModel.LoginSuccessEvent())
    }
}

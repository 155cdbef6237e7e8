/*
 * Wraps the LoginResult in LoginSuccess and emits it on navigationEvents; suspends until emit
 * returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.LoginResult

suspend fun OneTimePassLoginViewModel.oneTimePassLoginResponseHandling4Coroutine(
    loginResult: LoginResult
) {
    navigationEvents
        .emit(
            OneTimePassLoginViewModel.LoginSuccess(loginResult)
        )
}

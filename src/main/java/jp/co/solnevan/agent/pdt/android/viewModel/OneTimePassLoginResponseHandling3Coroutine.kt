/*
 * Wraps the LoginResult in LoginFailure and emits it on errorEvents; suspends until emit returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.LoginResult

suspend fun OneTimePassLoginViewModel.oneTimePassLoginResponseHandling3Coroutine(
    loginResult: LoginResult
) {
    errorEvents
        .emit(
            OneTimePassLoginViewModel.LoginFailure(loginResult)
        )
}

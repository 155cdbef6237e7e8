/*
 * Wraps the LoginResult in LoginRetry and emits it on resendEvents; suspends until emit returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.LoginResult

suspend fun OneTimePassLoginViewModel.oneTimePassLoginResponseHandling2Coroutine(
    loginResult: LoginResult
) {
    resendEvents
        .emit(
            OneTimePassLoginViewModel.LoginRetry(loginResult)
        )
}

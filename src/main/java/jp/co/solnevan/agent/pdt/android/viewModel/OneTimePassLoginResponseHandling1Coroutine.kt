/*
 * Emits an Idle state on logoutEvents, suspending until emit returns.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

suspend fun OneTimePassLoginViewModel.oneTimePassLoginResponseHandling1Coroutine() {
    logoutEvents
        .emit(
            OneTimePassLoginViewModel.Idle()
        )
}

/*
 * Wraps the Intent in IntentEvent and emits it on dialogEvents, even when the intent is null.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.content.Intent

suspend fun OneTimePassLoginViewModel.oneTimePassLoginResponseHandling5Coroutine(
    intent: Intent?
) {
    dialogEvents
        .emit(
            OneTimePassLoginViewModel.IntentEvent(intent)
        )
}

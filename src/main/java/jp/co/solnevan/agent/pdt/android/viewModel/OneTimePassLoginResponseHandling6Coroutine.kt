/*
 * Emits the Intent, even when null, wrapped in IntentEvent on dialogEvents.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.content.Intent

suspend fun OneTimePassLoginViewModel.oneTimePassLoginResponseHandling6Coroutine(
    intent: Intent?
) {
    dialogEvents
        .emit(
            OneTimePassLoginViewModel.IntentEvent(intent)
        )
}

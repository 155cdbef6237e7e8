/*
 * Emits the given Intent, which may be null, on the view model's finishEvents, wrapped in an
 * IntentEvent.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.content.Intent

class OneTimePassCreateIntentCollector(
    private val viewModel: OneTimePassCreateViewModel,
    private val intent: Intent?,
) {
    suspend fun handle() {
        viewModel.finishEvents.emit(OneTimePassCreateViewModel.IntentEvent(intent))
    }
}

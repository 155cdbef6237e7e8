/*
 * Invoking it from a coroutine wraps the held intent in an intent event and emits that event on
 * the view model's dialog event flow.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.content.Intent

class OneTimePassLoginResponseCollector(private val viewModel: OneTimePassLoginViewModel, private val intent: Intent) {
    suspend operator fun invoke() {
        viewModel.dialogEvents.emit(OneTimePassLoginViewModel.IntentEvent(intent))
    }
}

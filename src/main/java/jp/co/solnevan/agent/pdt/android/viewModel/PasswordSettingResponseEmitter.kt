/*
 * Wraps a non-null Intent in PasswordSettingViewModel's IntentEvent and emits it on that view
 * model's finishEvents.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.content.Intent

class PasswordSettingResponseEmitter(
    private val viewModel: PasswordSettingViewModel,
    private val intent: Intent,
) {
    suspend fun handle() {
        viewModel.finishEvents.emit(PasswordSettingViewModel.IntentEvent(intent))
    }
}

/*
 * Reports a successful save on saveSuccessFlow with the SessionInfo given at construction.
 * Invoking the same instance again repeats the event.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.SessionInfo

class PasswordSettingResultDialogEmitter(private val viewModel: PasswordSettingViewModel, private val sessionInfo: SessionInfo) {
    suspend operator fun invoke() {
        // Each call emits a new SaveSuccess carrying the constructor's sessionInfo.
        viewModel.saveSuccessFlow.emit(PasswordSettingViewModel.SaveSuccess(sessionInfo))
    }
}

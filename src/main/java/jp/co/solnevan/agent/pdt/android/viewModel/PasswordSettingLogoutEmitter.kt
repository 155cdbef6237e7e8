/*
 * Reports a failed save through saveFailureFlow. Subscribers receive the SessionInfo that was
 * stored when this emitter was built.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.SessionInfo

class PasswordSettingLogoutEmitter(private val viewModel: PasswordSettingViewModel, private val sessionInfo: SessionInfo) {
    suspend operator fun invoke() {
        // Wraps the constructor's sessionInfo in a new SaveFailure per call.
        viewModel.saveFailureFlow.emit(PasswordSettingViewModel.SaveFailure(sessionInfo))
    }
}

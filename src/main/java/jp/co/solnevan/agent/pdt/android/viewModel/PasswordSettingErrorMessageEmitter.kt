/*
 * Sends the stored SessionInfo on saveRetryFlow inside a SaveRetry. Failure and success take
 * saveFailureFlow and saveSuccessFlow instead.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import app.contracts.SessionInfo

class PasswordSettingErrorMessageEmitter(private val viewModel: PasswordSettingViewModel, private val sessionInfo: SessionInfo) {
    suspend operator fun invoke() {
        // The same sessionInfo is wrapped again on each call, one SaveRetry per call.
        viewModel.saveRetryFlow.emit(PasswordSettingViewModel.SaveRetry(sessionInfo))
    }
}

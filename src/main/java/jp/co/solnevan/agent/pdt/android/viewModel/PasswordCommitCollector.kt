/*
 * Invoking it emits a newly built save idle event on the password setting view model's save idle
 * flow.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class PasswordCommitCollector(private val viewModel: PasswordSettingViewModel) {
    suspend operator fun invoke() {
        viewModel.saveIdleFlow.emit(PasswordSettingViewModel.SaveIdle())
    }
}

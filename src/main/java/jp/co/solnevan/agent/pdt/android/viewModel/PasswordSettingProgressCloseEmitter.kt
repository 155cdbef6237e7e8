/*
 * Emits an Idle event that carries no data on idleFlow.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

class PasswordSettingProgressCloseEmitter(private val viewModel: PasswordSettingViewModel) {
    suspend operator fun invoke() {
        // Each call emits a new Idle, and emit may suspend until accepted.
        viewModel.idleFlow.emit(PasswordSettingViewModel.Idle())
    }
}

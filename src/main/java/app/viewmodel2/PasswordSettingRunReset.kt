/*
 * Waits one second, then clears saveInProgress. Because delay is cancellable, cancelling the
 * coroutine during the wait skips the reset.
 */
package app.viewmodel2

import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingViewModel
import kotlinx.coroutines.delay

// ════════════════════════════════════════════════════════════════
// 1秒後に、saveInProgress を戻してやるだけの処理
// ════════════════════════════════════════════════════════════════
class PasswordSettingRunReset(
	private val viewModel: PasswordSettingViewModel
) {
	suspend operator fun invoke() {
		delay(1000L)
		viewModel.saveInProgress.set(false)
	}
}

/*
 * Waits one second, then clears loginInProgress. Because delay is cancellable, cancelling the
 * coroutine during the wait skips the reset.
 */
package app.viewmodel2

import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginViewModel
import kotlinx.coroutines.delay

// ════════════════════════════════════════════════════════════════
// 1秒後に、loginInProgress を戻してやるだけの処理
// ════════════════════════════════════════════════════════════════
class OneTimePassLoginRunReset(
	private val viewModel: OneTimePassLoginViewModel
) {
	suspend operator fun invoke() {
		delay(1000L)
		viewModel.loginInProgress.set(false)
	}
}

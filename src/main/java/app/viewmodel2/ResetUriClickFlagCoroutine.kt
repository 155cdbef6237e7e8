/*
 * Suspends for 1000 ms, then sets the view model's submitInFlight flag back to false.
 */
package app.viewmodel2

import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetUriClickFlagCoroutine(private val viewModel: OneTimePassCreateViewModel) {
    /**
     * 1秒待ってからタップ中フラグを解除する
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this delay, the flag is not reset.
        delay(1000)
        viewModel.submitInFlight.set(false)    //未タップの状態へ変更
    }
}

/*
 * Keeps the one-time password submit button in step with the view model: each loginEventsPublic
 * emission while started passes its flag to updateSubmitButton.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import kotlinx.coroutines.flow.collect

class OneTimePassCreateSharedFlowSetting(
    private val activity: OneTimePassCreateActivity,
) {
    // 活動時にだけ、イベントフローとの連携を始める
    suspend fun setup() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.loginEventsPublic.collect {
                activity.updateSubmitButton(it.flag)
            }
        }
    }
}

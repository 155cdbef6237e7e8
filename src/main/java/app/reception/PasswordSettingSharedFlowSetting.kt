/*
 * Ends the password setting screen on each finishEventsPublic emission, returning RESULT_OK with
 * the event's intent to the caller.
 */
package app.reception

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.PasswordSettingActivity
import kotlinx.coroutines.flow.collect

class PasswordSettingSharedFlowSetting(
    private val activity: PasswordSettingActivity
) {
    // 活動時にだけ、イベントフローとの連携を始める
    suspend fun setup() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.finishEventsPublic.collect {
                // The result must be set before finish so that the calling activity receives it.
                activity.setResult(Activity.RESULT_OK,it.intent)
                activity.finish()
            }
        }
    }
}

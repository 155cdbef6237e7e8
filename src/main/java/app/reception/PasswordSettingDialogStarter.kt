/*
 * Passes each save success from the PasswordSettingViewModel to ActivityHelper.showLoginResult
 * while the PasswordSettingActivity is started. It hands over the activity's support fragment
 * manager and the event's dto. Collection is cancelled on stop and restarted from a new collector
 * on each return to STARTED.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.activity.PasswordSettingActivity
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordSettingDialogStarter(
    private val activity: PasswordSettingActivity
) {
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PasswordSettingDialogCollector(activity).collect()
        }
    }

    private class PasswordSettingDialogCollector(
        private val activity: PasswordSettingActivity
    ) {
        suspend fun collect() {
            // Success events arrive on the flow named toastEventsPublic, and the helper call below
            // presents them; no toast is built here.
            activity.viewModel.toastEventsPublic.collect(
                PasswordSettingDialogShower(activity)
            )
        }

        private class PasswordSettingDialogShower(
            private val activity: PasswordSettingActivity
        ) : FlowCollector<PasswordSettingViewModel.SaveSuccess> {
            override suspend fun emit(value: PasswordSettingViewModel.SaveSuccess) {
                val dto = value.dto
                ActivityHelper.showLoginResult(activity, activity.supportFragmentManager, dto)
            }
        }
    }
}

/*
 * Handles save failures from the PasswordSettingViewModel while the PasswordSettingActivity is
 * started. Each failure first logs the user out through PDTApplication and then shows a
 * single-button dialog with the first message from the failure's dto. repeatOnLifecycle cancels
 * collection on stop and restarts it from a new collector each time the activity returns to
 * STARTED.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.PasswordSettingActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.PasswordSettingViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordSettingApiErrorStarter(
    private val activity: PasswordSettingActivity
) {
    suspend fun start() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PasswordSettingApiErrorCollector(activity).collect()
        }
    }

    private class PasswordSettingApiErrorCollector(
        private val activity: PasswordSettingActivity
    ) {
        suspend fun collect() {
            activity.viewModel.dialogEventsPublic.collect(
                PasswordSettingApiErrorDialogShower(activity)
            )
        }

        private class PasswordSettingApiErrorDialogShower(
            private val activity: PasswordSettingActivity
        ) : FlowCollector<PasswordSettingViewModel.SaveFailure> {
            /**
             * The application object is cast to PDTApplication without a check, so any other
             * Application class would throw ClassCastException here.
             */
            override suspend fun emit(value: PasswordSettingViewModel.SaveFailure) {
                val dto = value.dto
                val fragmentManager = activity.supportFragmentManager
                (activity.application as PDTApplication).logout(activity)
                val error = ActivityHelper.firstMessage(dto.messageList)
                // Without an error detail the default 403 message is shown
                PositiveOnlyDialogFragment.show(
                    fragmentManager,
                    if (error == null) activity.getString(R.string.message_api_error_403_default) else error.message
                )
            }
        }
    }
}

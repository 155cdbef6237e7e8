/*
 * Shows a login-failure dialog from the one-time-pass login view model's errorEventsPublic flow
 * while the activity is at least STARTED. Each failure first logs the user out through the
 * application object. It then shows a positive-only dialog with the response's first message,
 * falling back to a default string.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassLoginActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginViewModel
import kotlinx.coroutines.flow.FlowCollector
import helper.ActivityHelper

class OneTimePassDialogCollector(private val activity: OneTimePassLoginActivity) {

    // アクティビティの状態が「開始」の間だけ、以下のOneTimePassDialogLauncherを自動で開始・終了します
    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        OneTimePassDialogLauncher(activity).collect()
    }

    // ViewModelのerrorEventsPublicイベントを監視し、ダイアログを表示します
    private class OneTimePassDialogLauncher(private val activity: OneTimePassLoginActivity) {
        suspend fun collect(): Nothing = activity.viewModel.errorEventsPublic.collect(OneTimePassPositiveDialogShower(activity))

        private class OneTimePassPositiveDialogShower(private val activity: OneTimePassLoginActivity) :
            FlowCollector<OneTimePassLoginViewModel.LoginFailure> {
            // 403 ステータス相当 アプリのログイン失敗ダイアログ
            override suspend fun emit(value: OneTimePassLoginViewModel.LoginFailure) {
                // Inside this block, messageList and this refer to the failure's dto, not the
                // activity.
                with(value.dto) {
                    val fragmentManager = activity.supportFragmentManager

                    (activity.application as PDTApplication).logout(activity)

                    PositiveOnlyDialogFragment.show(
                        fragmentManager,
                        ActivityHelper.firstMessage(this.messageList).let {
                            // When firstMessage finds no message, the fixed 403 default text is
                            // shown; otherwise the server message is shown as is.
                            if (it == null) activity.getString(R.string.message_api_error_403_default) else it.message
                        }
                    )
                }
            }
        }
    }

}

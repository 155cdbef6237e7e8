/*
 * Opens the one-time password creation screen each time the login view model emits a
 * temporary-password issue event. Events are collected only while the activity is at least
 * STARTED, and collection restarts on every return to that state.
 */
package app.reception

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.viewModel.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 仮パスワード発行についてのイベントを受け取るCoroutineを設定します。
 *
 * @receiver LoginActivity
 */
suspend fun LoginActivity.sharedFlowReceptionSetting() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.tempPasswordIssueEvents.collect(collector = LoginOneTimePassLaunchCollector(this@sharedFlowReceptionSetting))
    }
}

private class LoginOneTimePassLaunchCollector(private val activity: LoginActivity): FlowCollector<LoginViewModel.TempPasswordIssueEvent> {

    override suspend fun emit(value: LoginViewModel.TempPasswordIssueEvent) {
        // The event's contents are ignored: every emission starts the screen for a result with
        // request code 100.
        activity.startActivityForResult(
            Intent(activity, OneTimePassCreateActivity::class.java),
            100
        )
    }
}

/*
 * Each time the login view model emits an event while the activity is STARTED, runs the login mode
 * stored in the intent's "mode" extra.
 */
package jp.co.solnevan.agent.pdt.android.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun LoginSharedFlowCoroutine(activity: LoginActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    with(activity.viewModel) {
        loginEventFlow.collect {
            // Intentのmodeに応じた処理を実行
            (activity.intent.getSerializableExtraCompat("mode", LoginActivity.LoginMode::class.java))?.start(activity)
        }
    }
}

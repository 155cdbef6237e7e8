/*
 * Each time the login state flow emits while the activity is at least started, this dismisses the
 * login dialog if one exists.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity

object LoginDismissCoroutine {

    suspend fun run(activity: LoginActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.loginStateFlow.collect {
                activity.loginDialog?.dismiss()
            }
        }
    }
}

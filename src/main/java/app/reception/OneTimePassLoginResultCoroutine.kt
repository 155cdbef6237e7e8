/*
 * While the one-time-pass login screen is started, passes the DTO of each LoginSuccess navigation
 * event to ActivityHelper.showLoginResult along with the activity's fragment manager. run suspends
 * until the activity is destroyed.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassLoginActivity
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginViewModel

object OneTimePassLoginResultCoroutine {

    suspend fun run(activity: OneTimePassLoginActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.navigationEventsPublic.collect {
                // Every navigation event must be a LoginSuccess; any other type throws
                // ClassCastException and ends this collection.
                val state = (it as OneTimePassLoginViewModel.LoginSuccess).dto
                ActivityHelper.showLoginResult(activity, activity.supportFragmentManager, state)
            }
        }
    }
}

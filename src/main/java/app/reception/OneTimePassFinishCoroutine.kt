/*
 * Waits for dialog events while the one-time-pass login activity is started, then hands back the
 * event's intent as an OK result and finishes the activity.
 */
package app.reception

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassLoginActivity
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginViewModel

object OneTimePassFinishCoroutine {

    suspend fun run(activity: OneTimePassLoginActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.dialogEventsPublic.collect {
                // Any event that is not an IntentEvent throws ClassCastException here.
                activity.setResult(Activity.RESULT_OK, (it as OneTimePassLoginViewModel.IntentEvent).intent)
                activity.finish()
            }
        }
    }
}

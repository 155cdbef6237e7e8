/*
 * Supplies a suspend block that collects the activity view model's progressDialogEvent only while
 * the activity is at least STARTED. repeatOnLifecycle starts a new collection each time the
 * activity reaches STARTED and cancels it when the activity drops below that state. On each
 * emission, any DialogFragment in the activity's fragment manager tagged
 * "TAG_ONE_TIME_PASS_CREATE_PROGRESS_DIALOG" is dismissed.
 */
package app.reception

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import kotlinx.coroutines.CoroutineScope

class ReceptionSettingLifecycleJob(private val activity: OneTimePassCreateActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ReceptionSettingStateJob(activity))
    }

    /**
     * Collects the view model's flow and dismisses the progress dialog on each emission.
     */
    private class ReceptionSettingStateJob(private val activity: OneTimePassCreateActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            activity.viewModel.progressDialogEvent.collect {
                activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { f ->
                    when (f.tag) {
                        "TAG_ONE_TIME_PASS_CREATE_PROGRESS_DIALOG" -> {
                            // Fragments with any other tag, or with no tag, are left shown.
                            f.dismiss()
                        }
                    }
                }
            }
        }

    }
}

/*
 * Collects the view model's toastEventsPublic flow while the activity is at least STARTED and
 * shows each TempPasswordSuccess through ActivityHelper.showLoginResult. Collection is cancelled
 * when the activity stops and starts again on each start.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel
import kotlinx.coroutines.flow.FlowCollector
import helper.ActivityHelper

class ReceptionSettingLambda(
    val activity: OneTimePassCreateActivity,
) {
    /**
     * Must be called from a coroutine; repeatOnLifecycle suspends until the activity is destroyed,
     * so this returns only then.
     */
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ReceptionSettingFlowLambda(activity).run()
        }
    }

    class ReceptionSettingFlowLambda(
        val activity: OneTimePassCreateActivity,
    ) {
        suspend fun run() {
            activity.viewModel.toastEventsPublic.collect(ReceptionStateCollector(activity))
        }
    }

    class ReceptionStateCollector(
        val activity: OneTimePassCreateActivity,
    ) : FlowCollector<OneTimePassCreateViewModel.TempPasswordSuccess> {
        /**
         * Each emitted dto is passed to showLoginResult along with the activity's
         * supportFragmentManager.
         */
        override suspend fun emit(value: OneTimePassCreateViewModel.TempPasswordSuccess) {
            val reception = value.dto
            ActivityHelper.showLoginResult(activity, activity.supportFragmentManager, reception)
        }
    }
}

/*
 * Runs ReceptionSettingCollector's collect for the one-time-pass creation screen each time the
 * screen reaches STARTED, building a fresh collector on every restart.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity

class OneTimePassDatePickerCoroutine(val activity: OneTimePassCreateActivity) {
    suspend fun run() {
        // Collection runs while at least STARTED, is cancelled below it and restarts on return;
        // run suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ReceptionSettingCollector(activity).collect() }
    }
}

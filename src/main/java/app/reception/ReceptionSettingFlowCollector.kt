/*
 * Collects navigation events from the view model while the activity is at least STARTED and passes
 * each retry response to ErrorToastEmitter. The collection is cancelled below STARTED and
 * restarted on the next start.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity

// ─────────────────────────────────────────────
// ① SharedFlow を画面 STARTED 時に収集
// ─────────────────────────────────────────────
suspend fun OneTimePassCreateActivity.collectReceptionSettingFlow() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.navigationEventsPublic.collect(ErrorToastEmitter(this@collectReceptionSettingFlow))
    }
}

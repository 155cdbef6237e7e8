/*
 * Collects the view model's dialog events while the activity is at least STARTED and hands each
 * failure to DialogErrorEmitter. Collection is cancelled when the activity drops below STARTED and
 * restarts on the next start.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassCreateActivity

// ─────────────────────────────────────────────
// ② Dialog イベントも同様に STARTED 時に収集
// ─────────────────────────────────────────────
suspend fun OneTimePassCreateActivity.collectDialogFlow() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.dialogEventsPublic.collect(DialogErrorEmitter(this@collectDialogFlow))
    }
}

/*
 * Builds a suspend block on each access that, while the activity is at least STARTED, shows a
 * dialog with the pending-confirmation string for each result the view model emits.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment

val ValdaBexActivity.topListPendingSharedFlowSetting get() = suspend {
    // Collection is cancelled when the activity drops below STARTED and restarts on return, so
    // nothing is collected while it is stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        galsaNexViewModel.resultFlowReadOnly.collect {
            PositiveOnlyDialogFragment.show(
                supportFragmentManager,
                getString(R.string.joboffer_card_confirm_pendding_message)
            )
            // Clears the label data that the action collector passes to
            // JobOfferSeparationActivity.
            specificLabelResponse = null
        }
    }
}

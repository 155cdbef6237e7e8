/*
 * An extension property whose getter returns a suspend lambda. Every read builds a new lambda.
 */
package app.reception

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment

/**
 * Nothing runs until the returned lambda is invoked from a coroutine. It then suspends until the
 * activity is destroyed.
 */
val JobOfferSeparationActivity.jobOfferSeparationCloseDialogSetting get() = suspend {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collects only while at least STARTED; each close event opens another dialog.
        viewModel.closeEvents.collect {
            // The dialog shows the close text from resources with a single positive button.
            PositiveOnlyDialogFragment.show(
                supportFragmentManager,
                getString(R.string.job_offer_separation_separation_text_close_dialog)
            )
        }
    }
}

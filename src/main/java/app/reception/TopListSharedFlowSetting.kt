/*
 * Builds a suspend block that, while the activity is at least STARTED, handles each action the
 * view model emits. It opens JobOfferSeparationActivity with the held label data, closes the
 * confirm dialog and resets the card state. The label is read before it is cleared, so the intent
 * carries the value held when the action arrived.
 */
package app.reception

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobOfferCardConfirmDialogFragment

val ValdaBexActivity.topListSharedFlowSetting get() = suspend {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        galsaNexViewModel.actionFlowReadOnly.collect {
            // This may be null, and the extra is then stored as null.
            val labelData = specificLabelResponse

            // The request code is 600, so the result returns to onActivityResult under that code.
            Intent(
                this@topListSharedFlowSetting,
                JobOfferSeparationActivity::class.java
            )
                .apply { putExtra("SPECIFIC_LABEL_RESPONSE_KEY", labelData) }
                .also { startActivityForResult(it, 600) }

            // Dismiss the held confirm dialog, or look it up by tag when none is held
            dialogFragment
                ?.let { it.dismiss(); dialogFragment = null }
                ?: supportFragmentManager.findFragmentByTag("JobOfferCardConfirmDialogFragment").let { it as? JobOfferCardConfirmDialogFragment }
                    ?.dismiss()

            specificLabelResponse = null
            // Cleared after the dismissal, so code that checks this flag sees no card dialog open.
            cardDialogShown.set(false)
        }
    }
}

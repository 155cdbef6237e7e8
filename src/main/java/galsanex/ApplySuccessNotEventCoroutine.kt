/*
 * Shows the non-applied result dialog for a GalsaNexFragment each time the fragment reaches
 * STARTED, by running ShowNonAppliedDialogCoroutine inside repeatOnLifecycle.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.JobOfferNonAppliedModel.ApplyNotEvent
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import kotlinx.coroutines.CoroutineScope

class ApplySuccessNotEventCoroutine(
    private val fragment: GalsaNexFragment,
    private val fragmentId: String,
    private val applyParams: ApplyNotEvent
) {

    suspend operator fun invoke(lifecycleScope: CoroutineScope) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so invoke does not return
        // before then, and the block runs again after each stop and restart.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ShowNonAppliedDialogCoroutine(
                fragment,
                fragmentId,
                applyParams,
                lifecycleScope
            ).invoke()
        }
    }
}

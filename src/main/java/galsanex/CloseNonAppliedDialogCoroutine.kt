/*
 * Each time the fragment's lifecycle reaches STARTED, finds the last NonAppliedDialogFragment
 * among its child fragments, dismisses it if present, and releases the given scope through
 * CoroutineReleaser. repeatOnLifecycle keeps run suspended until the fragment is destroyed, so the
 * block runs again on every restart.
 */
package galsanex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coroutines.CoroutineReleaser
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import kotlinx.coroutines.CoroutineScope

class CloseNonAppliedDialogCoroutine(private val fragment: GalsaNexFragment) {

    suspend fun run(scope: CoroutineScope) {
        val closeDialog = { owner: GalsaNexFragment ->
            val list = owner.childFragmentManager.fragments
            if (list.isNotEmpty()) {
                // The last NonAppliedDialogFragment in the list is the one closed
                var dialog: NonAppliedDialogFragment? = null
                val it = list.iterator()
                while (it.hasNext()) {
                    val obj = it.next()
                    if (obj is NonAppliedDialogFragment) {
                        dialog = obj
                    }
                }
                dialog?.dismiss()
                // The scope is released whenever any child fragment exists, even when none of them
                // is a NonAppliedDialogFragment.
                CoroutineReleaser.release(scope)
            }
        }
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            closeDialog(fragment)
        }
    }
}

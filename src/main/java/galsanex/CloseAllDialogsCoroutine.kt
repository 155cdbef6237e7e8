/*
 * Dismisses every DialogFragment in the fragment's child fragment manager once its lifecycle is at
 * least STARTED, so dismiss never runs on a stopped fragment; a lifecycle destroyed first makes
 * withStateAtLeast throw instead.
 */
package galsanex

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment

class CloseAllDialogsCoroutine(private val fragment: GalsaNexFragment) {

    suspend fun run() {
        val closeDialogs = { owner: GalsaNexFragment ->
            val list = owner.childFragmentManager.fragments
            for (obj in list.filterIsInstance<DialogFragment>()) {
                obj.dismiss()
            }
        }

        fragment.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            closeDialogs(fragment)
        }
    }

}

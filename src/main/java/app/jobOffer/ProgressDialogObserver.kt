/*
 * Mirrors the view model's progressDialogMessage flow onto the fragment's progress dialog while
 * the fragment is at least started: a non-null message shows the dialog with that text, and null
 * dismisses it. repeatOnLifecycle starts a fresh collector on each STARTED and cancels it below
 * STARTED. Both branches look the dialog up by PROGRESS_DIALOG_TAG in the parent fragment manager,
 * so the tag used to show it must match the one searched.
 */
package app.jobOffer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ProgressDialogObserver(private val fragment: JobOfferPostJFListFragment) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ProgressDialogLauncher(fragment)::invokeSuspend)
    }

    private class ProgressDialogLauncher(private val fragment: JobOfferPostJFListFragment) {
        suspend fun invokeSuspend(scope: CoroutineScope) {
            fragment.viewModel.progressDialogMessage.collect(ProgressDialogCollector(fragment))
        }

        private class ProgressDialogCollector(private val fragment: JobOfferPostJFListFragment) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                if (value != null) {
                    // Show the dialog only when it is not already shown
                    if (fragment.parentFragmentManager.findFragmentByTag("PROGRESS_DIALOG_TAG") == null) {
                        // dialogProgress must already be set when a message arrives, otherwise !!
                        // throws.
                        with(fragment.dialogProgress!!) {
                            message = value
                            showProgress(fragment.requireActivity(), fragment.parentFragmentManager, "PROGRESS_DIALOG_TAG")
                        }
                    }
                } else {
                    // Dismiss the dialog only when it is currently shown
                    if (fragment.parentFragmentManager.findFragmentByTag("PROGRESS_DIALOG_TAG") != null)
                        fragment.dialogProgress?.dismissAfterStart()
                }
            }
        }
    }
}

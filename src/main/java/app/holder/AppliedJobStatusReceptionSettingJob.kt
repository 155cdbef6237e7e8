/*
 * Shows a help dialog each time the fragment's RelatedJobViewModel emits on searchFlow. Collection
 * runs only while the fragment is at least STARTED, and it restarts with a new job and collector
 * on every start. The event's content is not read. Each emission builds and shows a new
 * HelpDialogFragment with a fixed message and a close button.
 */
package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.HelpDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeAppliedJobStatusFragment
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.RelatedJobViewModel

/**
 * ヘルプダイアログ表示
 */
internal class AppliedJobStatusReceptionSettingJob(
    private val fragment: HomeAppliedJobStatusFragment
) {

    /**
     * ライフサイクル制御 (STARTED ~)
     */
    suspend operator fun invoke() =
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AppliedJobStatusHelpDialogJob(fragment).invoke()
        }

    /**
     * [RelatedJobViewModel.searchFlow] 監視・ヘルプダイアログ表示
     */
    internal class AppliedJobStatusHelpDialogJob(
        private val fragment: HomeAppliedJobStatusFragment
    ) {

        /**
         * Setup
         */
        suspend operator fun invoke() {
            val flow = fragment.relatedViewModel.searchFlow
            flow.collect(
                AppliedJobStatusHelpDialogCollector(
                    fragment = fragment
                )
            )
        }

        /**
         * ヘルプダイアログ表示
         */
        private class AppliedJobStatusHelpDialogCollector(
            private val fragment: HomeAppliedJobStatusFragment
        ) : FlowCollector<RelatedJobViewModel.HelpDialogEvent> {
            override suspend fun emit(value: RelatedJobViewModel.HelpDialogEvent) {
                // requireActivity throws IllegalStateException if the fragment is not attached;
                // collection only runs while STARTED, when it is attached.
                val appContext = fragment.requireActivity()
                    .applicationContext
                // The builder is given the application context together with the hosting
                // activity's fragment manager.
                val dialogBuilder =
                    HelpDialogFragment.Builder(
                        appContext,
                        fragment.requireActivity().supportFragmentManager,
                        HelpDialogFragment::class.java,
                    )
                dialogBuilder.message =
                    fragment.getString(R.string.label_home_help_applied)
                dialogBuilder.positiveButtonText =
                    fragment.getString(R.string.button_close)
                dialogBuilder.setCancelable(true)
                // Two quick events show two dialogs, since nothing here checks for one already on
                // screen.
                dialogBuilder.show()
            }
        }
    }
}

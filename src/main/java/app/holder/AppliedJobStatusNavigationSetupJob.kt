/*
 * Turns transition events from the fragment's RelatedJobViewModel into screen launches. The outer
 * job ties collection to the fragment lifecycle. Each time the fragment reaches STARTED, a fresh
 * AppliedJobStatusNavigationJob subscribes to resultFlow, and that subscription is cancelled when
 * the fragment drops below STARTED. Every event is mapped to an Intent for
 * JobofferApplyAfterActivity and started for a result.
 */
package app.holder

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobofferApplyAfterActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeAppliedJobStatusFragment
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.RelatedJobViewModel

/**
 * 遷移先画面起動
 */
internal class AppliedJobStatusNavigationSetupJob(
    private val fragment: HomeAppliedJobStatusFragment
) {

    /**
     * Suspends until the fragment is destroyed, keeping the caller's coroutine busy meanwhile.
     */
    suspend operator fun invoke() =
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AppliedJobStatusNavigationJob(fragment).invoke()
        }

    internal class AppliedJobStatusNavigationJob(
        private val fragment: HomeAppliedJobStatusFragment
    ) {
        /**
         * Setup
         */
        suspend operator fun invoke() {
            val flow = fragment.relatedViewModel.resultFlow
            flow.collect(
                AppliedJobStatusNavigationCollector(
                    fragment = fragment
                )
            )
        }

        /**
         * 遷移先画面起動
         */
        private class AppliedJobStatusNavigationCollector(
            private val fragment: HomeAppliedJobStatusFragment
        ) : FlowCollector<RelatedJobViewModel.TransitionEvent> {
            override suspend fun emit(value: RelatedJobViewModel.TransitionEvent) {
                // As an expression this when must cover every TransitionType, so a new constant
                // will not compile until it gets a branch here.
                val intent = when (value.type) {
                    RelatedJobViewModel.TransitionType.APPLY_LIST -> {
                        // Only APPLY_LIST builds the Intent by hand, setting the applyAfterType
                        // extra to 0 instead of calling createIntent.
                        Intent(fragment.activity, JobofferApplyAfterActivity::class.java)
                            .putExtra("applyAfterType", 0)
                    }

                    RelatedJobViewModel.TransitionType.RSA_LIST -> {
                        // Across the createIntent branches the first argument runs 1 to 4 and the
                        // second 0 to 3, in declaration order.
                        JobofferApplyAfterActivity.createIntent(
                            fragment.activity,
                            1,
                            0,
                        )
                    }

                    RelatedJobViewModel.TransitionType.OFFER_LIST -> {
                        JobofferApplyAfterActivity.createIntent(
                            fragment.activity,
                            2,
                            1,
                        )
                    }

                    RelatedJobViewModel.TransitionType.SELECT_LIST -> {
                        JobofferApplyAfterActivity.createIntent(
                            fragment.activity,
                            3,
                            2,
                        )
                    }

                    RelatedJobViewModel.TransitionType.DISMISSED -> {
                        JobofferApplyAfterActivity.createIntent(
                            fragment.activity,
                            4,
                            3,
                        )
                    }
                }

                // The started activity's result comes back to the fragment's onActivityResult
                // under request code 100; the suppression only silences the deprecation warning.
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(
                    intent,
                    100
                )
            }
        }
    }
}

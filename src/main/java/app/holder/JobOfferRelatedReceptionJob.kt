/*
 * Opens JobOfferListAppliedActivity whenever the job offer view model's searchFlow emits.
 * Collection is bound to the fragment's STARTED state through repeatOnLifecycle, with a new job
 * and collector on each start.
 */
package app.holder

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferListAppliedActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeApplyJobOfferRelatedFragment
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.FlowViewModel

/**
 * 遷移先画面起動
 */
internal class JobOfferRelatedReceptionJob(
    private val fragment: HomeApplyJobOfferRelatedFragment
) {

    suspend operator fun invoke() =
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            JobOfferRelatedStateJob(fragment).invoke()
        }

    /**
     * イベント監視
     */
    internal class JobOfferRelatedStateJob(
        private val fragment: HomeApplyJobOfferRelatedFragment
    ) {

        /**
         * 操作監視
         */
        suspend operator fun invoke() {
            val receptionFlow = fragment.jobOfferViewModel.searchFlow
            val collector = JobOfferListNavigationCollector(fragment)
            // collect suspends for as long as the flow stays active, so this only returns when the
            // flow completes or the lifecycle cancels it.
            receptionFlow.collect(collector)
        }

        /**
         * 遷移先画面起動
         */
        private class JobOfferListNavigationCollector(
            private val fragment: HomeApplyJobOfferRelatedFragment
        ) : FlowCollector<FlowViewModel.LoadingState> {
            /**
             * The LoadingState value is never read: every emission, whatever its state, starts the
             * screen with plain startActivity and no result expected.
             */
            override suspend fun emit(value: FlowViewModel.LoadingState) {
                fragment.startActivity(
                    Intent(fragment.activity, JobOfferListAppliedActivity::class.java)
                )
            }
        }
    }
}

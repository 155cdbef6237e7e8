/*
 * Opens the job offer non-apply list screen each time the fragment's job offer view model emits on
 * its result flow. start collects that flow inside repeatOnLifecycle, so each time the fragment
 * reaches STARTED a new collector and navigator are built, and the collection is cancelled when
 * the fragment drops below STARTED.
 */
package app.holder

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.JobOfferNonApplyListActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeApplyJobOfferRelatedFragment
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.FlowViewModel

class ApplyJobOfferReceptionSetting(
    private val fragment: HomeApplyJobOfferRelatedFragment,
) {

    /**
     * Suspends until the fragment's lifecycle is destroyed, so the caller's coroutine stays busy
     * for the fragment's whole life.
     */
    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ApplyJobOfferFlowCollector(fragment).collect()
        }
    }

    private class ApplyJobOfferFlowCollector(
        private val fragment: HomeApplyJobOfferRelatedFragment,
    ) {

        suspend fun collect() {
            fragment.jobOfferViewModel.resultFlow.collect(
                ApplyJobOfferNavigator(fragment)
            )
        }
    }

    private class ApplyJobOfferNavigator(
        private val fragment: HomeApplyJobOfferRelatedFragment,
    ) : FlowCollector<FlowViewModel.ErrorState> {

        /**
         * The error state is not inspected; every emission starts one activity.
         */
        override suspend fun emit(value: FlowViewModel.ErrorState) {
            val androidContext = fragment.activity
            val intent = Intent(androidContext, JobOfferNonApplyListActivity::class.java)
            fragment.startActivity(intent)
        }
    }
}

/*
 * Handles a click on the non-applied job offer check. It works like the applied handler but tracks
 * a different event and runs NonAppliedOfferCollector.
 */
package app.holder

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeApplyJobOfferRelatedFragment
import kotlinx.coroutines.launch
import app.viewmodel2.FlowViewModel
import app.viewmodel2.NonAppliedOfferCollector
import app.viewmodel2.ResetRunOnClickFlag

/**
 * 未応募求人の確認クリック時の処理
 */
internal class JobOfferNoApplyClickHandler(
    private val fragment: HomeApplyJobOfferRelatedFragment,
) : () -> Unit {

    override operator fun invoke() {
        val viewModel = fragment.jobOfferViewModel
        val statusViewModel = fragment.statusViewModel
        // compareAndSet lets one click through and drops the rest until requestInFlight is false
        // again; the reset coroutine is launched first and runs alongside the collection.
        if (statusViewModel.requestInFlight.compareAndSet(false, true)) {
            viewModel.viewModelScope.launch(
                block = { ResetRunOnClickFlag(statusViewModel.requestInFlight)() },
            )
            viewModel.mSiteCatalystModel.track(AnalyticsEvent.HOME_JOBOFFER_NO_APPLY_POST_CLICK, null)
            viewModel.viewModelScope.launch(
                block = { NonAppliedOfferCollector(viewModel).collect() }
            )
        }
    }
}

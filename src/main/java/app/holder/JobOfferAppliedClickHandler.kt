/*
 * Handles a click on the applied job offer check. Guarded by statusViewModel's requestInFlight
 * flag, it records an analytics event and starts the applied offer count work in the job offer
 * view model's scope.
 */
package app.holder

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeApplyJobOfferRelatedFragment
import kotlinx.coroutines.launch
import app.viewmodel2.AppliedJobOfferCountCoroutine
import app.viewmodel2.FlowViewModel
import app.viewmodel2.ResetRunOnClickFlag

/**
 * 応募済み求人の確認クリック時の処理
 */
internal class JobOfferAppliedClickHandler(
    private val fragment: HomeApplyJobOfferRelatedFragment,
) : () -> Unit {

    override operator fun invoke() {
        val viewModel = fragment.jobOfferViewModel
        val statusViewModel = fragment.statusViewModel
        // Only a click that flips the flag from false to true proceeds; repeated taps do nothing
        // until the flag is cleared.
        if (statusViewModel.requestInFlight.compareAndSet(false, true)) {
            viewModel.viewModelScope.launch(
                block = { ResetRunOnClickFlag(statusViewModel.requestInFlight)() },
            )
            viewModel.mSiteCatalystModel.track(AnalyticsEvent.HOME_JOBOFFER_APPLIED_POST_CLICK, null)
            viewModel.viewModelScope.launch(
                block = { AppliedJobOfferCountCoroutine(viewModel).collect() }
            )
        }
    }
}

/*
 * Handles a click on the selection-end job-offer list. When canSelect accepts the fragment's
 * isSelectItem state, it logs HOME_SELECTION_END_JOBOFFER_LIST_CLICK and launches
 * SelectionFinishedContinuation; otherwise it does nothing.
 */
package app.holder

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.viewmodel2.SelectionFinishedContinuation
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeAppliedJobStatusFragment
import kotlinx.coroutines.launch

class SelectionEndJobOfferClickHandler(private val fragment: HomeAppliedJobStatusFragment) : Function0<Any> {

    override fun invoke(): Any {
        val relatedJobViewModel = HomeAppliedJobStatusFragment.getRelatedViewModel(fragment)
        val analytics = fragment.statusViewModel
        val isSelectItem = analytics.isSelectItem
        val canSelect = relatedJobViewModel.canSelect(isSelectItem)

        if (canSelect) {
            val analyticsHome = relatedJobViewModel.analytics
            analyticsHome.track(AnalyticsEvent.HOME_SELECTION_END_JOBOFFER_LIST_CLICK, null)
            // Scoping the launch to viewModelScope cancels SelectionFinishedContinuation if the
            // view model is cleared before it completes.
            val coroutineScope = relatedJobViewModel.viewModelScope
            // mask 3: default context and start
            coroutineScope.launch(
                block = SelectionFinishedContinuation(relatedJobViewModel, null)
            )
        }
        // Function0<Any> requires a returned value, so Unit is returned whether or not anything
        // was launched.
        return Unit
    }
}

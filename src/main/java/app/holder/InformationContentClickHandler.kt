/*
 * Handles a click on information content by tracking an analytics event and launching the view
 * model's click handler, letting only one run at a time.
 */
package app.holder

import analytics.AnalyticsEvent
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeInformationFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodel2.onHomeSDSInformationContentClick

class InformationContentClickHandler(
    private val fragment: HomeInformationFragment,
) : Function1<String, Unit> {

    override fun invoke(content: String) {
        with(fragment) {
            with(informationViewModel) {
                // Clicks that arrive while a handler is still running are dropped, and no event is
                // tracked for them.
                if (isRunning.compareAndSet(false, true)) {
                    repository.track(AnalyticsEvent.HOME_INFORMATION_CLICK, null)
                    viewModelScope.launch {
                        try {
                            onHomeSDSInformationContentClick(content)
                        } finally {
                            // The reset is in finally so that a throw or cancellation cannot leave
                            // the guard stuck at true.
                            isRunning.set(false)
                        }
                    }
                }
            }
        }
    }
}

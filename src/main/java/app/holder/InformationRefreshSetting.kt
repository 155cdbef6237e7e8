/*
 * Reloads important messages in the information view model whenever the home view model emits a
 * segment event, while the fragment is at least STARTED. Like the other settings, start builds a
 * fresh collector each time STARTED is reached and suspends until the lifecycle is destroyed.
 */
package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeInformationFragment
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.HomeViewModel

internal class InformationRefreshSetting(
    private val fragment: HomeInformationFragment,
) {

    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InformationRefreshCollector(fragment).collect()
        }
    }

    private class InformationRefreshCollector(
        private val fragment: HomeInformationFragment,
    ) {

        suspend fun collect() {
            fragment.sharedViewModel.segmentEventsFlow.collect(
                InformationRefreshHandler(fragment)
            )
        }
    }

    private class InformationRefreshHandler(
        private val fragment: HomeInformationFragment,
    ) : FlowCollector<HomeViewModel.Segment> {

        /**
         * The segment value is not read; any emission triggers a reload.
         */
        override suspend fun emit(value: HomeViewModel.Segment) {
            fragment.informationViewModel.loadImportantMessages()
        }
    }
}

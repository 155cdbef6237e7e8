/*
 * Recomputes whether the information fragment's view is on screen each time the home view model
 * emits a pending event, but only while the fragment is at least STARTED. It stores the result in
 * the information view model's visible property and then posts a resume event.
 */
package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeInformationFragment
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeInformationFragment.Companion.computeContentBounds
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.HomeViewModel

internal class InformationLocationSetting(
    private val fragment: HomeInformationFragment,
) {

    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InformationLocationCollector(fragment).collect()
        }
    }

    private class InformationLocationCollector(
        private val fragment: HomeInformationFragment,
    ) {

        suspend fun collect() {
            fragment.sharedViewModel.pendingEventsFlow.collect(
                InformationLocationUpdater(fragment)
            )
        }
    }

    private class InformationLocationUpdater(
        private val fragment: HomeInformationFragment,
    ) : FlowCollector<HomeViewModel.Event> {

        override suspend fun emit(value: HomeViewModel.Event) {
            with(fragment) {
                with(informationViewModel) {
                    // Visible when the view's top edge or its bottom edge lies within the content bounds
                    val contentBounds = computeContentBounds()
                    // Index 1 holds the screen y; a null view leaves it 0. Example: top 300,
                    // height 200, bounds 400..1000: top misses, bottom 500 hits, visible.
                    visible = with(IntArray(size = 2)) {
                        fragment.view?.getLocationOnScreen(this)
                        get(index = 1) in contentBounds
                    } || with(computeContentBounds()) {
                        val location = IntArray(size = 2)
                        fragment.view?.getLocationOnScreen(location)
                        (location[1] + (fragment.view?.height ?: 0)) in this
                    }
                    // visible is assigned first, so the resume event sees the new value.
                    postResumeEvent()
                }
            }
        }
    }
}

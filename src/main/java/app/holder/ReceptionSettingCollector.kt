/*
 * While the reminder fragment is started, watches the share view model's event flow. On each event
 * it marks an interview reminder as pending when the fragment's view reaches into the content
 * bounds, then calls remindInterviewIfNeeded.
 */
package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeReminderFragment

class ReceptionSettingCollector(
    val fragment: HomeReminderFragment,
) {

    /**
     * repeatOnLifecycle restarts the collection each time the fragment reaches STARTED and cancels
     * it when the fragment drops below that state.
     */
    suspend fun collect() = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.shareViewModel
            .eventFlow
            .collect {
                val provider = fragment.viewModel3
                val bounds = HomeReminderFragment.computeContentBounds(fragment)
                // getLocationOnScreen fills in x and y, so location[1] is the view's top edge on
                // screen. With no view, the array stays at 0, 0.
                val location = IntArray(2).also { location ->
                    fragment.view?.getLocationOnScreen(location)
                }
                val firstIsVisible = location[1] in bounds
                // When the top edge is outside the bounds, the bottom edge is checked instead
                val secondIsVisible = !firstIsVisible && run {
                    val bottomBounds = HomeReminderFragment.computeContentBounds(fragment)
                    val bottomLocation = IntArray(2).also { bottomLocation ->
                        fragment.view?.getLocationOnScreen(bottomLocation)
                    }
                    // The plus binds before in, so the bottom edge is tested. For example, a top
                    // of 1200 and a height of 300 against a range of 200..1000 give 1500, which is
                    // outside, so nothing is pending.
                    bottomLocation[1] + (fragment.view?.height ?: 0) in bottomBounds
                }

                provider.interviewRemindPending = firstIsVisible || secondIsVisible
                provider.remindInterviewIfNeeded()
            }
    }
}

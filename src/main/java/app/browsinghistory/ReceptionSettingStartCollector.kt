package app.browsinghistory

import android.graphics.Rect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.R
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.HomeBrowsingHistoryListFragment

internal object ReceptionSettingStartCollector {

    suspend fun collect(fragment: HomeBrowsingHistoryListFragment) {
        // Collection stops when the fragment drops below STARTED and restarts when it returns, so
        // a hidden fragment never recomputes visibility.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.activityViewModel.value.pendingEventsFlow.collect {
                val viewModel = fragment.viewModel
                // Fully visible: both the top and the bottom edge lie inside the visible area.
                viewModel.topVisible = isTopInRange(fragment, 0) && isBottomInRange(fragment, 0)
                // Partly visible: either edge lies inside the visible area shrunk by a small margin.
                viewModel.bottomVisible = isTopInRange(fragment, 5) || isBottomInRange(fragment, 5)
                // Runs after both flags are assigned, so the refresh sees the values computed for
                // this event.
                viewModel.refresh()
            }
        }
    }

    // Screen area between the action bar and the top tab layout, shifted up by the given margin.
    private fun visibleRange(fragment: HomeBrowsingHistoryListFragment, margin: Int): IntRange {
        val actionBarSize = fragment.requireContext().theme
            .obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            .getDimension(0, 0f).toInt()
        val rect = Rect()
        fragment.requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        val tabLayout = fragment.requireActivity()
            .findViewById<TabLayout>(jp.co.solnevan.agent.pdt.android.R.id.top_tab_layout)
        val tabHeight = tabLayout?.height ?: 0
        // Example: action bar 168, margin 5, frame bottom 2000, tab height 150 gives 163..1845;
        // the range includes both ends.
        return (actionBarSize - margin)..(rect.bottom - tabHeight - margin)
    }

    private fun isTopInRange(fragment: HomeBrowsingHistoryListFragment, margin: Int): Boolean {
        val range = visibleRange(fragment, margin)
        val top = HomeBrowsingHistoryListFragment.viewTopOnScreen(fragment)
        return top in range
    }

    private fun isBottomInRange(fragment: HomeBrowsingHistoryListFragment, margin: Int): Boolean {
        val range = visibleRange(fragment, margin)
        val top = HomeBrowsingHistoryListFragment.viewTopOnScreen(fragment)
        // Without a view the height is 0, so the bottom equals the top.
        val bottom = (fragment.view?.height ?: 0) + top
        return bottom in range
    }
}

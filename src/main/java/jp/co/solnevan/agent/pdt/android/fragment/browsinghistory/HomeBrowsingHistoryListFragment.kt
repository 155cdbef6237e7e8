/*
 * Hosts the home screen's browsing history card as a Compose panel fed by the state LiveData of
 * the fragment-scoped HomeBrowsingHistoryListViewModel. Taps on the card, a row, a bookmark or the
 * all-history link each launch a coroutine in the fragment's lifecycleScope that calls into the
 * ViewModel, and the ViewModel's clickGuard lets only one row tap run at a time. The ViewModel is
 * reset on every pause.
 */
package jp.co.solnevan.agent.pdt.android.fragment.browsinghistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.browsinghistory.BrowsingHistoryItem
import app.browsinghistory.NavigationStartCollector
import app.browsinghistory.ReceptionSettingStartCollector
import app.holder.changeHistoryBookmark
import app.joboffer.ui.BrowsingHistoryPanel
import app.viewmodel2.HomeBrowsingHistoryClickCoroutine
import app.viewmodel2.HomeBrowsingHistoryListViewModel
import app.viewmodel2.HomeViewModel
import app.viewmodel2.resetCellClickGuard
import app.viewmodel2.showBrowsingHistoryList
import kotlinx.coroutines.launch

/**
 * HOMEの閲覧履歴カード
 */
class HomeBrowsingHistoryListFragment : Fragment() {
    companion object {
        /** 画面上でのビュー上端の y 座標（ビューが無ければ 0） */
        fun viewTopOnScreen(fragment: HomeBrowsingHistoryListFragment): Int {
            val location = IntArray(2)
            fragment.view?.getLocationOnScreen(location)
            return location[1]
        }
    }

    /** 履歴を読み終えた（hasData は履歴が 1 件以上あるか） */
    class TrackSiteCatalystGetData(val hasData: Boolean)

    val viewModel by lazy { ViewModelProvider(this)[HomeBrowsingHistoryListViewModel::class.java] }
    /**
     * Kept as a Lazy without by and handed over as such in onCreate, so requireActivity runs only
     * when the ViewModel first reads it.
     */
    val activityViewModel = lazy { ViewModelProvider(requireActivity())[HomeViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.activityViewModel = activityViewModel
        // Both collectors start in onCreate and run in lifecycleScope, so they last until the
        // fragment itself is destroyed, not just its view.
        lifecycleScope.launch { NavigationStartCollector.collect(this@HomeBrowsingHistoryListFragment) }
        lifecycleScope.launch { ReceptionSettingStartCollector.collect(this@HomeBrowsingHistoryListFragment) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.state.observeAsState().value
                val items = state?.items.orEmpty()
                // allIndex gets the item count; the card tap and the all-history link both lead to
                // showBrowsingHistoryList, and scrolling does nothing.
                BrowsingHistoryPanel(
                    itemList = items.map { BrowsingHistoryItem(it) },
                    isEmpty = items.isEmpty(),
                    allIndex = items.size,
                    onClickCard = { lifecycleScope.launch { viewModel.showBrowsingHistoryList() } },
                    onClickCell = { row ->
                        if (viewModel.clickGuard.compareAndSet(false, true)) {
                            // Only the tap that flips clickGuard from false to true gets here;
                            // further row taps are dropped until the guard is reset.
                            lifecycleScope.launch {
                                HomeBrowsingHistoryClickCoroutine(viewModel, row)()
                                // Reset only after the click coroutine returns, so a second row
                                // cannot be opened while the first is still being handled.
                                viewModel.resetCellClickGuard()
                            }
                        }
                    },
                    onClickBookMark = { row, isBookmarked -> lifecycleScope.launch { viewModel.changeHistoryBookmark(row, isBookmarked) } },
                    onClickAllHistory = { lifecycleScope.launch { viewModel.showBrowsingHistoryList() } },
                    onScrollList = {},
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.reset()
    }
}

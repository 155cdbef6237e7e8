/*
 * Extension functions and helper classes for GalsaNexFragment that run work in the fragment's
 * lifecycleScope, keep the recommendation list and open subscription dialogs in step with bookmark
 * folder results, and fit a ViewPager2 to its current page. When a page is selected,
 * PagerPageChangeCallback registers a one-shot pre-draw PagerHeightUpdater. That updater measures
 * the page and resizes the pager. If the height changed, it posts a PagerRefreshRunnable that
 * refreshes the fragment's viewModel.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import app.joboffer.detail.RecommendAdapter
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.coroutines.CoroutineReleaser
import app.holders.FavoriteChangedEvent
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionJobofferListDialogFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.core.JobSearchRepository
import utils.TextUtil

fun GalsaNexFragment.closeAllDialogsOnLifecycleScope() {
    lifecycleScope.launch {
        // Captures the outer coroutine's scope so the inner coroutine can hand it to
        // CoroutineReleaser after closeAllDialogs returns.
        val outerScope = this
        launch {
            closeAllDialogs()
            CoroutineReleaser.release(outerScope)
        }
    }
}

fun GalsaNexFragment.errorFolderMoveEvent(event: JobSearchRepository.ErrorResult) {
    lifecycleScope.launch {
        val jobofferManagementNo = event.result.jobofferManagementNo
        val adapter = viewModel.recyclerView.adapter as RecommendAdapter?
        if (adapter != null) {
            val index = adapter.indexOfId(jobofferManagementNo)
            // A negative index means the list does not hold this joboffer, so nothing is updated
            // or posted.
            if (index >= 0) {
                val data = adapter.getItem(index)
                // Prefers primaryFolder and falls back to secondaryFolder. For example, an empty
                // primary and a secondary of "B" give "B".
                val cacheFolder = if (TextUtil.hasValue(data.primaryFolder)) {
                    data.primaryFolder
                } else {
                    data.secondaryFolder
                }
                val isFromCache = event.fromCache
                // The adapter update and the FavoriteChangedEvent happen only when the chosen
                // folder has a value. The event carries both folder fields and the fromCache flag.
                if (TextUtil.hasValue(cacheFolder)) {
                    adapter.updateFavorite(cacheFolder, data)
                    EventBus.getDefault().post(
                        FavoriteChangedEvent(jobofferManagementNo, data.primaryFolder, data.secondaryFolder, isFromCache)
                    )
                }
            }
        }
    }
}

fun GalsaNexFragment.notifyChangeBookmarkForSubscriptionList(
    jobofferManagementNo: String,
    nowFolder: String
) {
    lifecycleScope.launch {
        // Open subscription dialogs are only updated once the fragment is at least started
        withStarted {
            childFragmentManager.fragments
                .filterIsInstance<SubscriptionJobofferListDialogFragment>()
                .forEach { dialog ->
                    dialog.updateBookmarkFlag(jobofferManagementNo, nowFolder)
                }
        }
    }
}

fun GalsaNexFragment.onClickedBookmark(event: JobSearchRepository.ErrorResult) {
    // This local function takes a folder name, so the String call inside the dialog callback
    // resolves here rather than to the top-level extension.
    fun errorFolderMoveEvent(folderName: String) {
        lifecycleScope.launch {
            notifyChangeBookmarkForSubscriptionList(event.result.jobofferManagementNo, folderName)
        }
    }

    showBookmarkFolderDialog(event.result.jobofferManagementNo) { folderName: String, hasError: Boolean ->
        lifecycleScope.launch {
            // The subscription list is notified only when the dialog callback reports an error.
            if (hasError) {
                errorFolderMoveEvent(folderName)
            }
        }
    }
}

// Resizes the pager to the height of the selected page
internal class PagerPageChangeCallback(
    private val pager: ViewPager2,
    private val fragment: GalsaNexFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The pager's first child is the view that run later casts to RecyclerView. The !! throws
        // if the pager has no child.
        val root = pager.getChildAt(0)!!
        // Measuring waits until just before the next draw, when the selected page's view should be
        // laid out.
        OneShotPreDrawListener.add(root, PagerHeightUpdater(root, position, pager, fragment))
    }
}

internal class PagerHeightUpdater(
    private val root: View,
    private val position: Int,
    private val pager: ViewPager2,
    private val fragment: GalsaNexFragment
) : Runnable {

    override fun run() {
        // If the page view for this position is not present yet, no resize happens.
        val recyclerView = (root as RecyclerView).layoutManager?.findViewByPosition(position) ?: return
        // The width is fixed to the page's width and the height is left unspecified, so
        // measuredHeight becomes the page content's natural height.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val layoutParams = pager.layoutParams
        // An unchanged height triggers no layout request and no refresh.
        if (layoutParams.height != recyclerView.measuredHeight) {
            layoutParams.height = recyclerView.measuredHeight
            pager.requestLayout()
            // The refresh is posted, so it runs after this pre-draw callback returns.
            pager.post(PagerRefreshRunnable(fragment))
        }
    }
}

internal class PagerRefreshRunnable(
    private val fragment: GalsaNexFragment
) : Runnable {

    override fun run() {
        fragment.viewModel.refresh()
    }
}

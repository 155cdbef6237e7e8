/*
 * Runs one of five UI updates on a job-offer list fragment or view model, chosen by the integer
 * kind given at construction. The owner and payload are untyped and are cast inside each branch to
 * the types that kind expects, so a mismatched pair throws ClassCastException when run executes,
 * not at construction. Kinds 0 to 3 expect a specific fragment as owner, and any other kind
 * expects a JobOfferListViewModel with a footer View.
 */
package galsanex

import android.view.View
import app.chart.JobOfferBookMarkMatchingListExpandAdapter
import app.contracts.JobofferListResponse
import app.core.ApiRepository
import app.core.JobOfferNonAppliedModel
import app.databinding.JobOfferListBaseBinding
import app.dto.BookmarkMatchingListItem as JobOfferListItem
import helper.ActivityHelper
import app.jobOffer.AnalyticsScreen
import app.jobOffer.SetResumeSiteCatalystDataEvent
import app.net.StringUtils
import app.snackbar.ToastMessage
import app.text2.ResumeEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 求人一覧系 Fragment の UI 更新処理を種別ごとに実行する Runnable。
 */
internal class ListUpdateRunnable(private val kind: Int, private val owner: Any, private val payload: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = owner as JobOfferNonApplyListFragment
                val item = payload as JobofferListResponse.JobofferItem
                val viewModel = fragment.viewModel as JobOfferNonApplyListViewModel
                // A null management number or folder type code is passed on as an empty string.
                viewModel.updateFolder(
                    fragment.requireContext(),
                    item.jobofferManagementNo ?: "",
                    item.folderTypeCode ?: ""
                )
            }
            1 -> {
                val listFragment = owner as BaseJobOfferListFragment<*, *, *, *>
                val error = payload as JobOfferNonAppliedModel.ApplyNotEvent
                // The default internal-error string is supplied as the fallback, but the result is
                // nullable, which the next check handles.
                val errorMessage = ActivityHelper.resolveErrorMessage(
                    listFragment.requireContext(),
                    error.response,
                    listFragment.getString(R.string.message_api_default_error_internal)
                )
                // A toast is posted on the default EventBus only for a non-null, non-empty
                // message, with duration set to 0.
                if (errorMessage?.let { StringUtils.isNotEmpty(it) } == true) {
                    EventBus.getDefault().post(ToastMessage().apply {
                        message = errorMessage
                        duration = 0
                    })
                }
                // This check is independent of the toast: a session error type or a folder error
                // reloads the list with an empty argument, whether or not a message was shown.
                if (ActivityHelper.isSessionError(error.response.errorType) ||
                    ActivityHelper.isFolderError(error.response)
                ) {
                    listFragment.refreshList("")
                }
            }
            2 -> {
                val bookmarkFragment = owner as JobOfferBookMarkMatchingListFragment
                @Suppress("UNCHECKED_CAST")
                val addedItems = payload as List<JobOfferListItem>
                (bookmarkFragment.binding as JobOfferListBaseBinding).listView.setSelection(0)
                // The list view is scrolled to position 0 before its contents are replaced.
                val binding = bookmarkFragment.binding as JobOfferListBaseBinding
                val adapter = bookmarkFragment.adapter as JobOfferBookMarkMatchingListExpandAdapter
                // The adapter's contents are replaced wholesale by the payload list, then it is
                // notified and reattached to the list view.
                adapter.clear()
                adapter.addAll(addedItems)
                adapter.notifyDataSetChanged()
                binding.listView.adapter = adapter
                bookmarkFragment.updateListState()
                // The swipe-refresh indicator is stopped once the list has been rebuilt.
                bookmarkFragment.swipeRefresh().isRefreshing = false
                // 画面種別で計測用の画面を決める
                val analyticsScreen = when (bookmarkFragment.getScreenType()) {
                    ResumeEvent.ScreenType.JOBOFFER_MATCHING_LIST_SEARCH -> AnalyticsScreen.EMPTY_BOOKMARK_SEARCH
                    ResumeEvent.ScreenType.JOBOFFER_MATCHING_LIST_POST -> AnalyticsScreen.EMPTY_BOOKMARK_POST
                    ResumeEvent.ScreenType.JOBOFFER_MATCHING_LIST_SCOUT_INFORMATION -> AnalyticsScreen.SCOUT_INFORMATION
                    else -> AnalyticsScreen.JOBOFFER_LIST
                }
                // The event carries the fixed code "1M", the screen chosen above and a null third
                // argument.
                EventBus.getDefault().post(
                    SetResumeSiteCatalystDataEvent("1M", analyticsScreen, null)
                )
                // A page view is tracked only when notifyScreenChanged returns true.
                if (bookmarkFragment.notifyScreenChanged()) {
                    bookmarkFragment.trackPageView()
                }
            }
            3 -> {
                val postFragment = owner as JobOfferPostListFragment
                val response = payload as ApiRepository.TaggedResponse
                // The fragment observes the container's flag, tied to its own lifecycle, and
                // rebuilds the list from the response once the flag is set.
                postFragment.onItemDeleted(response)
            }
            else -> {
                // This is the branch for every kind other than 0 to 3: it clears the view model's
                // busy flag and makes the footer clickable again.
                val viewModel = owner as JobOfferListViewModel
                val footerView = payload as View
                viewModel.busy.set(false)
                footerView.isClickable = true
            }
        }
    }
}

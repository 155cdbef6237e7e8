/*
 * Runs one of four list-update jobs on a fragment, selected by kind. Kind 0 reloads the non-apply
 * list with given results, 1 applies a folder change after a bookmark result, and 2 shows a single
 * empty bookmark row. Any other value delegates to
 * JobSearchJobOfferCorpListFragment.handleCorpCodeEvent. Each branch casts target and payload to
 * the types it needs, so a mismatched kind, target or payload throws ClassCastException. All
 * inputs are fixed in the constructor, so the work happens whenever, and on whichever thread, run
 * is called.
 */
package galsanex

import app.chart.JobOfferNonApplyListAdapter
import androidx.fragment.app.Fragment
import app.chart.JobOfferListAdapter
import app.core.JobSearchRepository
import app.dto.ListItemState
import app.reception.JobOfferEvent
import app.viewmodel2.HomeViewModel
import app.dto.BookmarkListItem
import app.databinding.FragmentJobofferNonApplyListBinding as FragmentJobOfferNonApplyListBinding
import app.dto.JobOfferListItem
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferBookMarkListViewModel
import org.greenrobot.eventbus.EventBus
import app.net.StringUtils

class FragmentRunnable(
    private val target: Fragment,
    private val payload: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Set in kind 1 only when no row matches the management number in the second pass. It then
        // forces a list refresh even if some rows are not visible.
        var threadSafe = false
        when (kind) {
            0 -> {
                val fragment = target as JobOfferNonApplyListFragment
                @Suppress("UNCHECKED_CAST")
                val sortedResults = payload as List<JobOfferListItem>
                val binding = fragment.binding as FragmentJobOfferNonApplyListBinding
                // Scrolls to the top before the contents are replaced.
                binding.listView.setSelection(0)
                val binding2 = fragment.binding as FragmentJobOfferNonApplyListBinding
                val adapter = fragment.adapter
                val nonApplyAdapter = adapter as JobOfferNonApplyListAdapter
                // Clear, addAll and notify replace the whole list, and the adapter is then set on
                // the list view again.
                nonApplyAdapter.clear()
                nonApplyAdapter.addAll(sortedResults)
                nonApplyAdapter.notifyDataSetChanged()
                binding2.listView.setAdapter(nonApplyAdapter)
                fragment.updateEmptyState()
                // totalCount takes the size of the given results, so 20 items gives 20, before
                // needsMorePages is checked.
                fragment.totalCount = sortedResults.size
                fragment.needsMorePages()
            }
            1 -> {
                val fragment = target as BaseJobOfferListFragment<*, *, *, *>
                val corpCodeEvent = payload as JobSearchRepository.ErrorResult
                // The message code decides the new folder: pdtapi_0013_3002 applied ("2"),
                // pdtapi_0013_3001 closed ("99999"); otherwise the result's folder type.
                val flag = when (corpCodeEvent.result.messageCode) {
                    "pdtapi_0013_3002" -> "2"
                    "pdtapi_0013_3001" -> "99999"
                    else -> corpCodeEvent.result.folderTypeCode
                }
                // With no management number, no row is updated, no events are posted and no
                // refresh happens.
                val corpCode = corpCodeEvent.result.jobofferManagementNo
                if (corpCode != null) {
                    val listAdapter = fragment.adapter as JobOfferListAdapter<*>
                    // The row's new folder is shown through the list adapter's applyStatus.
                    val onItemFlagChanged = { item: ListItemState, folder: String? ->
                        listAdapter.applyStatus((0 until listAdapter.count).indexOfFirst { listAdapter.getItem(it) === item }, folder)
                    }
                    // The first pass keeps only rows whose bookmark request is still marked as
                    // executing and whose management number matches. The first such row loses the
                    // executing mark and gets the new folder.
                    val filteredItems = listAdapter.getFilteredItems()
                    var matches = ArrayList<ListItemState>()
                    for (item in filteredItems) {
                        if (item.isBookmarkExecuting() && StringUtils.equalsValue(
                                item.getListDto()?.jobofferManagementNo, corpCode
                            )
                        ) {
                            matches.add(item)
                        }
                    }
                    if (!matches.isEmpty()) {
                        matches[0].setBookmarkExecuting(false)
                        onItemFlagChanged(matches[0], flag)
                    } else {
                        // The second pass runs only for list types with ordinal 0, 1, 3 or 4. It
                        // updates the first row with a matching number and leaves the executing
                        // mark alone. For any other type, threadSafe stays false.
                        val ordinal = fragment.listType.ordinal
                        if (ordinal == 0 || ordinal == 1 || ordinal == 3 || ordinal == 4) {
                            val items2 = listAdapter.getFilteredItems()
                            matches = ArrayList<ListItemState>()
                            for (item in items2) {
                                val dto = item.getListDto()
                                if (StringUtils.equalsValue(dto?.jobofferManagementNo, corpCode)) {
                                    matches.add(item)
                                }
                            }
                            if (!matches.isEmpty()) {
                                onItemFlagChanged(matches[0], flag)
                            } else {
                                // No row matches in the second pass either.
                                threadSafe = true
                            }
                        }
                    }
                    // Both events are posted whenever a management number is present, whether or
                    // not a row matched.
                    EventBus.getDefault().post(JobOfferEvent(corpCode, flag))
                    EventBus.getDefault().post(HomeViewModel.RefreshEvent())
                    val items3 = listAdapter.getFilteredItems()
                    // An empty filtered list is refreshed with an empty string argument.
                    if (items3.isEmpty()) {
                        fragment.refreshList("")
                    } else {
                        // allChecked stays true only if every row's getVisibility() is 0. For
                        // example, with three rows of visibilities 0, 0 and 8 it becomes false,
                        // and no refresh happens unless threadSafe is set.
                        var allChecked = true
                        for (item in items3) {
                            if (item.getVisibility() != 0) {
                                allChecked = false
                                break
                            }
                        }
                        if (allChecked || threadSafe) {
                            fragment.refreshList("")
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as JobOfferBookMarkListFragment
                // The payload is the message for the single EMPTY row that replaces all bookmark
                // rows.
                val emptyMessage = payload as String
                val binding = fragment.binding
                val adapter = fragment.adapter
                val bookmarkAdapter = adapter
                bookmarkAdapter.clear()
                bookmarkAdapter.add(BookmarkListItem(
                    BookmarkListItem.BookmarkListItemType.EMPTY,
                    emptyMessage
                ))
                bookmarkAdapter.notifyDataSetChanged()
                binding.list.adapter = adapter
                fragment.updateListState()
                // onLoadMore runs only when needsMorePages reports true.
                if (fragment.needsMorePages()) {
                    fragment.onLoadMore()
                }
                val vm = fragment.viewModel as JobOfferBookMarkListViewModel
                val context = fragment.requireContext()
                vm.loadScoutInformationBanner(context, fragment)
                // The refresh indicator is stopped 500 ms later through the fragment's handler.
                fragment.handler.postDelayed(
                    { fragment.swipeRefresh.isRefreshing = false },
                    500L
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2, including negative values, falls through to this
                // branch.
                JobSearchJobOfferCorpListFragment.handleCorpCodeEvent(
                    target as JobSearchJobOfferCorpListFragment,
                    payload as JobSearchJobOfferCorpListFragment.CorpCodeEvent
                )
            }
        }
    }
}

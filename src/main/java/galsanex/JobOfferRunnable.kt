/*
 * Casts two untyped arguments according to a kind code and runs one of five list-screen actions:
 * showing an API error row in the non-apply list, clearing a job offer's new flag after its detail
 * loads, reporting fully visible job feed cassettes to analytics, filling the post list and
 * reporting its screen, or passing a corp code event to the corp list fragment. The casts are
 * unchecked, so each kind must be paired with the matching argument types or run throws
 * ClassCastException. The cassette tracking records what it has sent in the view model's
 * loadedItemMap, which later runs read to skip those items.
 */
package galsanex

import analytics.AnalyticsEvent
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.chart.JobOfferListAdapter
import app.chart.JobOfferPostListAdapter
import app.component.MainComponents
import app.core.ApiRepository
import app.databinding.FragmentJobOfferPostListBinding as JobOfferPostListBinding
import app.databinding.FragmentJobofferNonApplyListBinding as JobOfferNonApplyListBinding
import app.dto.JobOfferListItem
import app.dto.JobOfferPostListItem
import app.dto.JobOfferPostJFCassetteItemDto as JobOfferPostJFListItem
import app.dto.ListItemState as JobOfferCassetteItem
import app.event.ScreenEvent
import app.jobOffer.AnalyticsScreen
import app.jobOffer.SetResumeSiteCatalystDataEvent
import helper.ActivityHelper
import bookmark.SectionViewData as JobFeedContent
import bookmark.SectionState
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.BaseJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostJFListFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostJFListViewModel
import org.greenrobot.eventbus.EventBus

/** kind に応じて first / second を対象に一覧画面の処理を実行する Runnable */
class JobOfferRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 3 go to the private handlers, and any other value, negatives included, goes
        // to the corp list handler, so first and second must then be that fragment and its
        // CorpCodeEvent.
        when (kind) {
            0 -> showNonApplyListError(
                first as JobOfferNonApplyListFragment,
                second as ApiRepository.TaggedResponse
            )

            1 -> clearNewFlag(
                first as ApiRepository.ResultHolder,
                second as BaseJobOfferListFragment<*, *, *, *>
            )

            2 -> trackVisibleCassettes(
                first as RecyclerView,
                second as JobOfferPostJFListFragment
            )

            3 -> showPostList(
                first as JobOfferPostListFragment,
                second as List<JobOfferPostListItem>
            )

            else -> JobSearchJobOfferCorpListFragment.handleCorpCodeEvent(
                first as JobSearchJobOfferCorpListFragment,
                second as JobSearchJobOfferCorpListFragment.CorpCodeEvent
            )
        }
    }

    /**
     * Binding and adapter are asserted non-null, so this throws NullPointerException if called
     * before the fragment has them.
     */
    private fun showNonApplyListError(ob: JobOfferNonApplyListFragment, t: ApiRepository.TaggedResponse) {
        val binding = ob.binding as JobOfferNonApplyListBinding?
        // 不正終了ケースを一括処理
        val adapter = ob.adapter as JobOfferListAdapter<JobOfferListItem>?
        adapter!!.clear()
        // The adapter is left holding exactly one LIST_ZERO_CASE_ERROR row, whose text comes from
        // the response with the internal default error string passed as the fallback argument.
        adapter.add(
            JobOfferListItem(
                JobOfferListItem.ItemType.LIST_ZERO_CASE_ERROR,
                ActivityHelper.getErrorMessage(
                    adapter.context,
                    t.response,
                    ob.getResources().getString(R.string.message_api_default_error_internal)
                )!!
            )
        )
        adapter.notifyDataSetChanged()
        // The adapter is set on the list view after the notify, and only then does the fragment
        // recompute its empty state and view from the new content.
        binding!!.listView.adapter = adapter
        ob.updateEmptyState()
        ob.updateView()
    }

    /**
     * Finds the row whose code matches the detail's jobofferManagementNo and sets its newFlag to
     * "0"; nothing changes when the detail is not valid or indexOfCode returns a negative value.
     */
    private fun clearNewFlag(event: ApiRepository.ResultHolder, fragment: BaseJobOfferListFragment<*, *, *, *>) {
        val detail = event.response
        if (ActivityHelper.isValidDetail(detail)) {
            val adapter = fragment.adapter as JobOfferListAdapter<*>
            val position = adapter.indexOfCode(detail.jobofferManagementNo)
            if (position >= 0) {
                val item = adapter.getItem(position) as JobOfferCassetteItem?
                if (item != null) {
                    val jobOffer = item.listDto
                    // A null listDto gives a null flag, which is not "0", so such rows also enter
                    // this branch; the write through listDto?. then does nothing.
                    if (jobOffer?.newFlag != "0" && position >= 0) {
                        val target = adapter.getItem(position) as JobOfferCassetteItem?
                        if (target != null) {
                            target.listDto?.newFlag = "0"
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // This runs for every found row whatever the check above decided, so a matched row
                // always ends with newFlag "0", and when the flag had not been "0" the adapter is
                // notified twice.
                if (position >= 0) {
                    val target = adapter.getItem(position) as JobOfferCassetteItem?
                    if (target != null) {
                        target.listDto?.newFlag = "0"
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Repeated calls report each job offer at most once per section typeName, because every
     * reported number is appended to loadedItemMap and checked here first.
     */
    private fun trackVisibleCassettes(listView: RecyclerView, ob: JobOfferPostJFListFragment) {
        // item単位でスクロールチェックしtrackerに飛ばす
        val itemCount: Int = listView.getChildCount()
        for (i in 0 until itemCount) {
            val item: View? = listView.getChildAt(i)
            val rect: Rect = Rect()
            // The rect is the list's own visible area, so a child counts only when both its top
            // and bottom lie inside it; a child partly scrolled off is skipped.
            listView.getLocalVisibleRect(rect)
            // top=0,bottom=height of list view
            if (item != null &&
                item.getHeight() > 0 &&
                rect.top <= item.getTop() &&
                rect.bottom >= item.getBottom()
            ) {
                val viewModel: JobOfferPostJFListViewModel = ob.viewModel
                // どのSectionか
                val index: Int = listView.getChildAdapterPosition(item)
                // getChildAdapterPosition returns NO_POSITION (-1) for a child with no position,
                // and getOrNull turns that or any index past the sections into null, which is
                // skipped.
                val sectionItem = viewModel.getSections().getOrNull(index)
                // Each section entry pairs a section id with either "header", "footer" or a job
                // offer management number.
                if (sectionItem == null || sectionItem.second == "header" || sectionItem.second == "footer") continue
                val sectionId: JobOfferPostJFListViewModel.SectionId? =
                    sectionItem.first as? JobOfferPostJFListViewModel.SectionId
                if (sectionId == null) continue
                val jobOfferManagementNo: String = sectionItem.second as String
                // すでに同じセクションで同じ求人票をトラッキーしているかチェック
                val loadedItemMap = viewModel.loadedItemMap
                // Only the map entry whose key equals this section's typeName is gathered; if it
                // holds [A, B], a visible A is skipped and a visible C goes on to be reported.
                val identicals = LinkedHashMap<JobOfferPostJFListViewModel.SectionId, MutableList<String>>()
                for (entry in loadedItemMap.entries) {
                    @Suppress("UNCHECKED_CAST")
                    if (entry.key == sectionId.typeName) identicals.put(sectionId, entry.value as MutableList<String>)
                }
                // トラッキング済みのリストにさっきのがあるかチェック
                val identical: MutableList<String> = ArrayList()
                for (cOfMap in identicals.entries) {
                    identical.addAll(cOfMap.value)
                }
                if (identical.contains(jobOfferManagementNo)) continue

                val sectionData: LiveData<*>? = viewModel.findSectionLiveData(sectionId)
                // The plain cassette event is the default, and it changes only when the section's
                // loaded data shows this item is the last one.
                var event: AnalyticsEvent = AnalyticsEvent.JOBOFFER_POST_JF_CASSETTE
                if (sectionData != null) {
                    val sectionState: SectionState? = sectionData.value as SectionState?
                    if (sectionState != null) {
                        val sectionViewData: JobFeedContent? = sectionState.sectionViewData
                        if (sectionViewData != null) {
                            val last: JobOfferPostJFListItem? = sectionViewData.items.lastOrNull()
                            // End of section means this is the last loaded item and pagination
                            // reports more to load; the last item of a fully loaded section keeps
                            // the plain event.
                            if (last?.jobOfferManagementNo == jobOfferManagementNo
                                && sectionViewData.pagination.hasMore
                            ) {
                                // Cassetteが最後カセット、かつ次のセクションがまだあるという状況
                                event = AnalyticsEvent.JOBOFFER_POST_JF_CASSETTE_END_OF_SECTION
                            }
                        }
                    }
                }
                // 今までど同じ未トラックの求人票の場合、トラッキングイベントを発生させる
                val tracker: MainComponents = viewModel.eventTracker
                // A LinkedHashMap keeps the parameters in insertion order; Recommend sections send
                // the fixed "recommend" as c71, JobFeed sections send their section type and their
                // type, and any other section id sends neither.
                val params: MutableMap<String, Any> = LinkedHashMap()
                params.put("&&c32", "jobofferJF2Cassette")
                params.put("&&c68", jobOfferManagementNo)
                if (sectionId is JobOfferPostJFListViewModel.SectionId.Recommend) {
                    params.put("&&c71", "recommend")
                } else if (sectionId is JobOfferPostJFListViewModel.SectionId.JobFeed) {
                    params.put("&&c63", viewModel.getSectionType(sectionId).value)
                    params.put("&&c71", sectionId.type)
                }
                // 求人票所属セクションの位置(スクロール順)
                val sectionIndex: Int? = viewModel.indexOfSection(sectionId)
                if (sectionIndex != null) {
                    // The view model's indexes are sent one-based: section 0 and job offer 2 give
                    // c72 = 1 and c73 = 3.
                    params.put("&&c72", sectionIndex + 1)
                }
                // 閲覧対象求人票の位置(スクロール順)
                val jobOfferIndex: Int? = viewModel.indexOfJobOffer(sectionId, jobOfferManagementNo)
                if (jobOfferIndex != null) {
                    params.put("&&c73", jobOfferIndex + 1)
                }
                if (sectionIndex != null && jobOfferIndex != null) {
                    // v14 keeps the zero-based pair, so the same case gives "0:2", and it is sent
                    // only when both indexes are known.
                    params.put("&&v14", sectionIndex.toString() + ":" + jobOfferIndex)
                }
                params.put("&&v177", viewModel.pageNumber)
                tracker.track(ScreenEvent.Track(event, params))
                val karteEvent = KarteCustomEventTracker.Events.jobOfferJf
                karteEvent.data.joboffer_management_no = arrayListOf(jobOfferManagementNo)
                // The pre-increment updates the view model's counter before sending, so the first
                // reported cassette carries total_count 1.
                karteEvent.data.total_count = ++viewModel.displayedCount
                // The item is recorded only after both trackers have been called, so if either
                // call throws it is not recorded and is reported again on a later run.
                KarteTracker.trackCustomEvent(karteEvent)
                // 同じ求人票を再トラッキングしないよう記録しておく
                // add new loaded section
                loadedItemMap.putIfAbsent(sectionId.typeName, ArrayList<String>())
                // add new loaded jobOffer
                @Suppress("UNCHECKED_CAST")
                val append = loadedItemMap.get(sectionId.typeName) as MutableList<String>?
                append?.add(jobOfferManagementNo)
            }
        }
    }

    /**
     * Resets the list to the top, replaces the adapter content with the given items, then
     * refreshes fragment state and reports the screen.
     */
    private fun showPostList(fragment: JobOfferPostListFragment, listUiMode: List<JobOfferPostListItem>) {
        val binding = fragment.binding as JobOfferPostListBinding?
        binding!!.list.setSelection(0)
        val adapter = fragment.adapter as JobOfferPostListAdapter?
        adapter!!.clear()
        adapter.addAll(listUiMode)
        adapter.notifyDataSetChanged()
        binding.list.adapter = adapter
        fragment.refreshPostList()
        // loadedCount is the size of this batch alone, so passing 20 items sets it to 20 whatever
        // was loaded before.
        fragment.loadedCount = listUiMode.size
        fragment.getProgressBar().visibility = View.GONE
        // The screen reported follows the list type the fragment shows.
        val goalId: AnalyticsScreen = when (fragment.getListMode()) {
            // The scout information and interview guidance modes are reported as themselves, and
            // every other mode is reported as the job offer list.
            AnalyticsScreen.SCOUT_INFORMATION -> // スカウト情報一覧
                AnalyticsScreen.SCOUT_INFORMATION

            AnalyticsScreen.INTERVIEW_GUIDANCE -> // 面接お役立ち情報一覧
                AnalyticsScreen.INTERVIEW_GUIDANCE

            else -> AnalyticsScreen.JOBOFFER_LIST
        }
        // This is posted on the default EventBus before onVisible runs, so its subscribers receive
        // the screen data before any screen view is sent.
        EventBus.getDefault().post(SetResumeSiteCatalystDataEvent("0", goalId, null))

        // The screen view is sent only while the fragment is resumed.
        if (fragment.isResumed) {
            fragment.onVisible()
        }
    }
}

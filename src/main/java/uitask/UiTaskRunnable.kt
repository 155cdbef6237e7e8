/*
 * Runs one of several UI-side tasks chosen by taskKind, casting the untyped target and argument to
 * the types that branch expects. Some branches hand a loaded font to a callback or schedule and
 * post DispatchRunnable work. Others render a paged saved-search result with analytics, or apply a
 * folder-change outcome to a job offer list and broadcast it over EventBus. Any mismatch between
 * kind and argument types throws ClassCastException inside run().
 */
package uitask

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import analytics.AnalyticsEvent
import app.core.JobSearchRepository
import app.dto.PagedResult
import org.greenrobot.eventbus.EventBus
import galsanex.ClearSelectionEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexViewPageFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionSaveFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.view.job.JobofferListExpandAdapter
import app.net.StringUtils
import app.task.DispatchRunnable
import java.util.HashMap
import java.util.Random

class UiTaskRunnable(val taskKind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        when (taskKind) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            1 -> {
                // Handler.createAsync sends asynchronous messages, which synchronization barriers
                // on the main looper do not hold back.
                val handler = Handler.createAsync(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so nextInt falls in 0..999 and the delay in
                // 5000..5999 ms. For example, 250 gives 5250 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(DispatchRunnable(0, argument as Context), (5000 + nextInt).toLong())
            }
            2 -> {
                val handler = target as Handler
                val fragment = argument as GalsaNexViewPageFragment
                val i = GalsaNexViewPageFragment.DEFAULT_INDEX
                // This blocks whichever thread runs the runnable for 1.5 seconds. On the main
                // thread it would freeze the UI for that long.
                Thread.sleep(1500L)
                // After the pause, DispatchRunnable kind 1 runs with the fragment on the handler's
                // thread.
                handler.post(DispatchRunnable(1, fragment))
            }
            3 -> {
                val result = target as PagedResult
                val fragment = argument as JobSearchConditionSaveFragment
                val i = JobSearchConditionSaveFragment.NO_POSITION
                val list = result.list
                // An empty list hides the list and reuses the progress layout to show the paging
                // message. Paging must be non-null here, or !! throws NullPointerException.
                if (list.isEmpty()) {
                    fragment.binding?.listView?.visibility = View.GONE
                    fragment.binding?.progressLayout?.visibility = View.VISIBLE
                    val paging = result.paging
                    fragment.binding?.emptyText?.text = paging!!.message
                } else {
                    // The pages value becomes the saved app count and count becomes the saved web
                    // count in the two texts updated below.
                    val saveAppCount = Integer.valueOf(result.pages)!!.toInt()
                    val saveWebCount = Integer.valueOf(result.count)!!.toInt()

                    // Clearing before addAll replaces the earlier contents instead of appending to
                    // them.
                    fragment.adapter?.clear()
                    fragment.adapter?.addAll(list)
                    fragment.binding?.listView?.visibility = View.VISIBLE
                    fragment.binding?.progressLayout?.visibility = View.GONE

                    // 저장한 구인앱 업데이트
                    val appCountText = fragment.binding?.listView?.findViewById<TextView>(R.id.save_app_count_text)
                    // findViewById searches only under listView. If the count text is not in that
                    // hierarchy, the null result skips this update.
                    appCountText?.text = fragment.getString(R.string.job_search_history_save_count, saveAppCount)

                    // 저장한 구인웹 업데이트
                    val webCountText = fragment.binding?.listView?.findViewById<TextView>(R.id.save_web_count_text)
                    webCountText?.text = fragment.getString(R.string.job_search_history_save_count, saveWebCount)
                }
                // These steps run for empty and non-empty results alike: the error text is hidden
                // and the action is disabled.
                fragment.binding?.errorText?.visibility = View.GONE
                fragment.setActionClickEnabled(false)
                // The delete controls follow the adapter's current deleteMode. With no adapter,
                // this step is skipped.
                fragment.adapter?.let { fragment.updateDeleteControls(it.deleteMode) }
                val eventParameters = HashMap<String, Any?>()
                eventParameters["&&v62"] = Integer.valueOf(result.pages)
                // isResearch picks which of two events receives the same parameter map.
                if (fragment.isResearch) {
                    fragment.tracker?.track(AnalyticsEvent.JOBOFFER_RE_SEARCH_SAVE_P, eventParameters)
                } else {
                    fragment.tracker?.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_P, eventParameters)
                }
            }
            else -> {
                val fragment = target as JobSearchJobOfferListFragment
                val errorResult = argument as JobSearchRepository.ErrorResult
                val defaultState = JobSearchJobOfferListFragment.DEFAULT_STATE
                // A null adapter skips the whole update, including the events posted at the end.
                val adapter = fragment.adapter as JobofferListExpandAdapter?
                if (adapter != null) {
                    val result = errorResult.result
                    // The result must be non-null, or !! throws NullPointerException. Its
                    // management number is the key into fragment.itemMap.
                    val jobofferManagementNo = result!!.jobofferManagementNo
                    var folderTypeCode = result.folderTypeCode
                    val map = fragment.itemMap

                    // Only offers still tracked in itemMap are handled. An unknown number, or a
                    // key mapped to null, does nothing.
                    if (map.containsKey(jobofferManagementNo)) {
                        val jobOfferItem = map[jobofferManagementNo]
                        if (jobOfferItem != null) {
                            val newItem = jobOfferItem.info
                            val oldFolderTypeCode = newItem!!.oldFolderTypeCode
                            val result2 = errorResult.result
                            // These two message codes override the folder type code from the
                            // result. Any other code keeps it.
                            if (result2!!.messageCode == "pdtapi_0013_3002") {
                                folderTypeCode = "2"
                            } else if (result2!!.messageCode == "pdtapi_0013_3001") {
                                folderTypeCode = "99999"
                            }
                            // 현재 상태값과 동일한지 체크
                            if (!StringUtils.isEqual(folderTypeCode, newItem!!.folderTypeCode)) {
                                val index = adapter.getPosition(jobOfferItem)
                                adapter.markItemRead(index)
                                fragment.applyFolderType(jobOfferItem, folderTypeCode)
                            }
                            // The position is looked up again after applyFolderType. A negative
                            // index means the adapter does not hold the item, so no success code
                            // is recorded.
                            val index = adapter.getPosition(jobOfferItem)
                            if (index >= 0) {
                                val item = adapter.getItem(index)
                                if (item != null) {
                                    item.info!!.chengeSuccessFolderTypeCode = folderTypeCode
                                }
                            }

                            // Removing the key ends tracking for this offer, so a repeated result
                            // for the same number is ignored.
                            map.remove(jobofferManagementNo)
                            // Two events follow: one clears the selection, and the other sends the
                            // corporate list the offer number with its final folder code.
                            EventBus.getDefault().post(ClearSelectionEvent())
                            // 기업정보 리스트도 변경
                            val eventBus = EventBus.getDefault()
                            val result3 = errorResult.result
                            eventBus.post(JobSearchJobOfferCorpListFragment.CorpSelectedEvent(result3!!.jobofferManagementNo, folderTypeCode))
                        }
                    }
                }
            }
        }
    }
}

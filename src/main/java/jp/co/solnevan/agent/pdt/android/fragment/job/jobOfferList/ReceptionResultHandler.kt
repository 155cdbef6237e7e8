/*
 * Handles one decline result from the view model. It first closes the progress dialog, then acts
 * on the result type. Success goes to the fragment. An expired login token is posted on the
 * EventBus. An error schedules a list refresh and may send an analytics error event. The event's
 * notifyFlag picks the MULTI or SINGLE path for both success and error, and any other result type
 * is ignored.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import app.chart.JobOfferListAdapter
import analytics.AnalyticsEvent
import androidx.databinding.ViewDataBinding
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel.ApplyNotResult as BookmarkResult
import app.dto.ListItemState
import helper.ActivityHelper
import galsanex.ListUpdateRunnable
import app.jobOffer.JobOfferTask
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel.JobOfferListEventType
import app.reception.OnLoginTokenExpiredEvent
import text.joinNotItemIds

internal class ReceptionResultHandler(
    private val fragment: BaseJobOfferListFragment<*, *, *, *>
): (BookmarkResult) -> Unit {
    override fun invoke(result: BookmarkResult) {
        val eventType = if(result.event.notifyFlag)JobOfferListEventType.MULTI else JobOfferListEventType.SINGLE
        // Dismissing before the branch closes the dialog for every result type, ignored ones
        // included.
        fragment.mProgressDialog.dismissAfterStart()
        when(result.type){
            BookmarkResult.Type.SUCCESS -> fragment.applyNotResult(result.event, eventType)
            BookmarkResult.Type.ERROR_LOGIN_TOKEN -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(OnLoginTokenExpiredEvent(result.event.response))
            }
            BookmarkResult.Type.ERROR -> {
                val jobOfferEvent = result.event
                when(eventType){
                    // The runnables run later on fragment.handler, after invoke returns; MULTI
                    // passes 1 and SINGLE passes 0 as the first argument.
                    JobOfferListEventType.MULTI -> fragment.handler.post(ListUpdateRunnable(1, fragment, jobOfferEvent))
                    JobOfferListEventType.SINGLE -> fragment.handler.post(JobOfferTask(0, fragment, jobOfferEvent))
                }
                // Tracking happens only when ActivityHelper judges the response failed.
                if (ActivityHelper.hasFailed(jobOfferEvent.response)) {
                    val buttonCategory = fragment.selectedCode()
                    // Code "0" maps to one event, and "1" splits on isMatching; any other code
                    // gives null, which is still handed to track.
                    val type = when (buttonCategory) {
                        "0" -> {
                            AnalyticsEvent.JOBOFFER_POST_NO_APPLY_ERROR_P
                        }
                        "1" -> {
                            when(fragment.isMatching()){
                                true -> AnalyticsEvent.JOBOFFER_MATCHING_POST_NO_APPLY_ERROR_P
                                else -> AnalyticsEvent.JOBOFFER_BOOKMARK_POST_NO_APPLY_ERROR_P
                            }
                        }
                        else -> null
                    }
                    // The !! throws if joinNotItemIds returns null.
                    val itemIds = jobOfferEvent.applyNotItems.joinNotItemIds()!!
                    val jobOfferIds = AppUtils.getJobFeedLabel(fragment.folderInfo().folderType)
                    val modeLabel = when (eventType) {
                        JobOfferListEventType.MULTI -> "inbulk"
                        JobOfferListEventType.SINGLE -> "indivisual"
                    }
                    // The ids and the mode label are each sent under two keys, e.g. SINGLE puts
                    // "indivisual" under both &&c36 and &&v159.
                    val param = mutableMapOf<String, Any>(
                        "&&c11" to itemIds,
                        "&&v11" to itemIds,
                        "&&c24" to jobOfferIds,
                        "&&c36" to modeLabel,
                        "&&v159" to modeLabel
                    )
                    fragment.tracker.track(type, param)
                }
            }
            else->{}
        }
    }
}

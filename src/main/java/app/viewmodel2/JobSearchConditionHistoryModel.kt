/*
 * Makes sure a job search segment is available for a history screen and reports completion on
 * EventBus. getSegmentInfo uses the saved segment when there is one. Otherwise it fetches a
 * segment on an IO coroutine and, on success, applies it through a SearchConditionController. Each
 * outcome that yields a response ends in a SegmentInfoEvent carrying fragmentId, and loadHistories
 * simply runs the same check again.
 */
package app.viewmodel2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.SearchConditionController
import helper.ActivityHelper
import app.repository.JobSearchSegmentRepository
import jp.co.solnevan.agent.pdt.android.data.JobSearchConditionSegmentAndMasterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class JobSearchConditionHistoryModel : ViewModel() {

    /**
     * Copied into every SegmentInfoEvent this model posts; it stays 0 unless the owner sets it
     * before calling getSegmentInfo.
     */
    var fragmentId: Long = 0

    fun getSegmentInfo(context: Context) {
        // The cast throws ClassCastException if context is not an Activity, so callers must pass
        // one.
        val activity = context as Activity
        val searchConditionActivityController = SearchConditionController(activity)
        searchConditionActivityController.controller.segmentRepository
        val segment = JobSearchSegmentRepository.getSavedSegment()
        if (segment != null) {
            // With a saved segment, the event is posted at once on the caller's thread and nothing
            // is fetched.
            EventBus.getDefault().post(SegmentInfoEvent(fragmentId))
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val segmentDeferred = async {
                    searchConditionActivityController.controller.segmentRepository.fetchSegment()
                }
                val searchSegmentResponse = segmentDeferred.await()
                // If fetchSegment returns null, apply is skipped and no event is posted at all.
                searchSegmentResponse?.apply {
                    //セグメント情報取得成功後
                    val isError = ActivityHelper.isErrorResponse(searchSegmentResponse)
                    when {
                        isError -> {
                            EventBus.getDefault().post(SegmentInfoEvent(fragmentId))
                            return@launch
                        }
                        ActivityHelper.isSuccessResponse(searchSegmentResponse) -> {
                            // Only the segment is filled in; the three master fields are left
                            // null.
                            val searchConditionSegmentAndMasterData = JobSearchConditionSegmentAndMasterData(
                                segment = searchSegmentResponse,
                                jobMaster = null,
                                industryMaster = null,
                                locationMaster = null
                            )
                            searchConditionActivityController.applySearchSegment(searchConditionSegmentAndMasterData)
                            // Error, success and unclassified results all post the same event, so
                            // a subscriber cannot tell them apart; in this branch the posts come
                            // from an IO thread.
                            EventBus.getDefault().post(SegmentInfoEvent(fragmentId))
                        }
                        else -> {
                            //原因不明なエラーは通常の処理を続ける
                            EventBus.getDefault().post(SegmentInfoEvent(fragmentId))
                            return@launch
                        }
                    }
                }
            }
        }
    }

    class SegmentInfoEvent(val fragmentId: Long) {

        /**
         * Two events are equal when their fragmentId values match, and hashCode follows the same
         * field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SegmentInfoEvent) return false
            return fragmentId == other.fragmentId
        }

        override fun hashCode(): Int = fragmentId.hashCode()

        override fun toString(): String = "GetSegmentInfoEvent(fragmentId=$fragmentId)"

    }

    /**
     * Reloads the list (the retry button): checks the segment again; the fragment then loads the
     * conditions on its SegmentInfoEvent.
     */
    fun loadHistories(context: Context) = getSegmentInfo(context)

}

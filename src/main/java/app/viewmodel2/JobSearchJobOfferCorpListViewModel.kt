/*
 * Runs the company list's segment read and folder move on viewModelScope with Dispatchers.IO, so
 * both are cancelled when the view model is cleared. readSegment and updateBookmark first build
 * their controller or components from the activity, then launch. Each coroutine passes the view
 * model itself to its helper, and handleResult turns the repository's folder result into a
 * callback on the main thread.
 */
package app.viewmodel2

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.SearchComponents
import app.component.SearchConditionController
import app.contracts.JobofferFolder
import app.contracts.SearchConditionResponse
import app.core.JobSearchRepository
import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 求人検索の企業一覧 (JobSearchJobOfferCorpListFragment) の view model: 検索の前のセグメントの読み込み
 * (readSegmentInfo) と、求人のフォルダ移動 (UpdateJobSearchBookmarkCoroutine) を画面の外で行う.
 */
class JobSearchJobOfferCorpListViewModel : ViewModel() {

    /** 最後に読めたセグメント (失敗で null に戻す) */
    var segmentResponse: SearchConditionResponse? = null
        /**
         * Only storeSegmentResponse can change it from outside the class.
         */
        private set

    fun storeSegmentResponse(response: SearchConditionResponse?) {
        segmentResponse = response
    }

    /** セグメントを読み, 結果を SegmentEvent で知らせる (fragmentId は受け取る画面の印) */
    fun readSegment(fragmentId: Long, activity: Activity) {
        val controller = SearchConditionController(activity)
        viewModelScope.launch(Dispatchers.IO) { readSegmentInfo(fragmentId, controller, this@JobSearchJobOfferCorpListViewModel) }
    }

    /** 求人を folderType のフォルダに移し, 結果を callback に渡す */
    fun updateBookmark(activity: Activity, callback: JobOfferCallback, jobOfferManagementNo: String, folderTypeCode: String, folderType: Int) {
        val components = SearchComponents(activity)
        viewModelScope.launch(Dispatchers.IO) {
            // The factory call yields a block that is invoked at once with the launched scope.
            UpdateJobSearchBookmarkCoroutine(this@JobSearchJobOfferCorpListViewModel, callback, components, jobOfferManagementNo, folderTypeCode, folderType)(this)
        }
    }

    /** フォルダ移動の結果を main スレッドで callback に渡す: 成功は onFolderMoved, それ以外は onFolderMoveFailed */
    suspend fun handleResult(result: JobSearchRepository.ErrorResult, callback: JobOfferCallback) {
        // Callbacks always run on the main thread, whatever dispatcher handleResult is called
        // from.
        withContext(Dispatchers.Main) {
            // A success that still carries messages counts as a failure and goes to
            // onFolderMoveFailed.
            if (ActivityHelper.isSuccess(result.result) && result.result.messageList.isNullOrEmpty()) {
                callback.onFolderMoved(result.result)
            } else {
                callback.onFolderMoveFailed(result.result)
            }
        }
    }

    interface JobOfferCallback {
        fun onFolderMoved(folder: JobofferFolder)

        fun onFolderMoveFailed(folder: JobofferFolder)
    }

    enum class SegmentEventType { READ_API, READ_API_403 }

    /** セグメントを読んだ結果 (fragmentId の画面だけが受け取る) */
    class SegmentEvent(val type: SegmentEventType, val response: SearchConditionResponse, val fragmentId: Long)
}

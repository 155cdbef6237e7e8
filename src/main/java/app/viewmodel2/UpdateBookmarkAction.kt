/*
 * Updates a job offer's bookmark folder through the API, then updates the job offer cache and
 * notifies the UI. run builds the request from the current token and app version, then waits for
 * updateBookmark to return its JobofferFolder. It wraps that reply, the result code and an error
 * message in one ResultHolder. The holder feeds the cache removal, the optional toast event, the
 * timers and a background coroutine, in that order. Because of the direct API call, run does not
 * return until the request does.
 */
package app.viewmodel2

import android.content.Context
import android.text.TextUtils
import analytics.ResponseStatus
import app.contracts.JobofferFolder
import app.core.ApiRepository
import app.core.UpdateBookmarkCoroutine
import app.joboffer.cache.JobOfferCache
import request.BookmarkCancelRequest
import app.usecase.delegate.BookmarkRequestSender
import bookmark.ShowToastFolderMoveEvent
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.launch

class UpdateBookmarkAction(
    private val context: Context,
    private val jobofferManagementNo: String,
    private val folderTypeCode: String,
    private val resultCode: Int,
) {
    public fun run() {
        val bookmarkRequestSender = BookmarkRequestSender(context)
        val bookmarkModel =
            bookmarkRequestSender.mJobOfferBookmarkModel
        val accessToken = bookmarkRequestSender.loginStateModel.accessToken
        val bookmarkCancelRequest = BookmarkCancelRequest()
        // The version code comes from the package info of the bookmark model's context, not from
        // the constructor's context.
        bookmarkCancelRequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(bookmarkModel.context))
        bookmarkCancelRequest.accessToken = accessToken
        bookmarkCancelRequest.jobofferManagementNo = jobofferManagementNo
        bookmarkCancelRequest.folderTypeCode = folderTypeCode
        val jobOfferContainer : JobofferFolder =
            bookmarkModel.api.updateBookmark(bookmarkCancelRequest)
        // If the reply has no management number, the requested one is filled in, so the holder
        // always carries the offer's number.
        if (TextUtils.isEmpty(jobOfferContainer.jobofferManagementNo)) {
            jobOfferContainer.jobofferManagementNo = jobofferManagementNo
        }
        // Folder type code "1" selects message_api_kininaru_error_internal; any other code, even
        // an empty one, selects the unkininaru message.
        val errorInternal =
            if ((folderTypeCode == "1")) (bookmarkModel.context).getString(
                R.string.message_api_kininaru_error_internal
            ) else (bookmarkModel.context).getString(R.string.message_api_unkininaru_error_internal)
        val resultHolder : ApiRepository.ResultHolder =
            ApiRepository.ResultHolder(
                jobOfferContainer,
                resultCode,
                errorInternal,
                bookmarkCancelRequest
            )

        // 求人情報キャッシュを取得
        val jobOfferCache = JobOfferCache.instance

        // The cached entry is removed before any toast event is posted.
        jobOfferCache.removeFromResult(resultHolder)
        // The toast is skipped only when resultCode is 90 and the API reported SUCCESS. For
        // example, resultCode 90 with a failed status posts it, and so does resultCode 1 with a
        // success.
        if (!((resultCode == 90) && (jobOfferContainer.status == ResponseStatus.SUCCESS))) {
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(ShowToastFolderMoveEvent(resultHolder))
        }

        // applyTimers receives null as its first argument along with the same holder.
        jobOfferCache.applyTimers(null, resultHolder)

        // A new scope on Dispatchers.Default is created on each call and not kept. The launched
        // job is tied to no lifecycle and cannot be cancelled from here.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch(
            block = { UpdateBookmarkCoroutine(bookmarkModel, resultHolder).run() }
        )
    }
}

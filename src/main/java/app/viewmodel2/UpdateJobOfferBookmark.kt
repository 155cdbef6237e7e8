/*
 * Applies a bookmark change for one job offer and returns an event that wraps the result,
 * branching on the request kind. Search and plain job offer requests go through their models.
 * Recommend requests call the API client directly, build error and result holders, and refresh the
 * job offer cache. Whenever the model has a jobOfferId, the browsing history's folder type is
 * updated from the response.
 */
package app.viewmodel2

import app.core.ApiRepository
import app.core.JobSearchRepository
import app.joboffer.cache.JobOfferCache
import app.net.StringUtils
import bookmark.JobOfferEvent
import bookmark.JobOfferRequest
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AppUtils

class UpdateJobOfferBookmark(
    private val listPosition: Int,
    private val jobOfferManagementNo: String,
    private val requestFolderTypeCode: String,
    private val extraCode: String,
    private val bookmarkAction: JobOfferRequest,
    private val viewModel: GalsaNexViewModel,
) {
    /**
     * Each branch ends with the event that wraps its result; the recommend branch reuses the
     * JobOfferSearch event type.
     */
    suspend operator fun invoke(): JobOfferEvent {
        val facade = viewModel.jobOfferFacade
        val model = facade.model
        return when (bookmarkAction) {
            is JobOfferRequest.JobOfferSearch -> {
                val result = model.mJobSearchModel.searchLocal(
                    model.loginStateModel.memberId,
                    jobOfferManagementNo, requestFolderTypeCode, extraCode,
                    listPosition
                ).apply {
                    // Runs only when jobOfferId is non-null, after searchLocal returns, so the
                    // history gets the response's folder type.
                    model.jobOfferId?.let {
                        model.mGalsaNexBrowsingHistoryModel.updateFolderType(it, response.jobofferManagementNo, response.folderTypeCode, response)
                    }
                }
                // Callbacks for the search path go through handleResponse, unlike the JobOffer
                // branch, which dispatches them inline.
                viewModel.handleResponse(result, bookmarkAction.responseCallBack)
                JobOfferEvent.JobOfferSearch(result)
            }
            is JobOfferRequest.JobOffer -> {
                val result = model.mJobofferModel.sendRequest(
                    model.loginStateModel.memberId,
                    jobOfferManagementNo, requestFolderTypeCode,
                    listPosition
                ).apply {
                    model.jobOfferId?.let {
                        model.mGalsaNexBrowsingHistoryModel.updateFolderType(it, response.jobofferManagementNo, response.folderTypeCode, response)
                    }
                }.apply {
                    // Deleted is checked before closed, so a response flagged as both calls only
                    // onDeleted; a null callback skips dispatch.
                    bookmarkAction.responseCallBack?.let { callback ->
                        when {
                            response.isDeleted -> callback.onDeleted(this)
                            response.isClosed -> callback.onClosed(this)
                            else -> callback.onOther(this)
                        }
                    }
                }
                JobOfferEvent.JobOffer(result)
            }
            is JobOfferRequest.JobOfferRecommend -> {
                val baseModel = model.mJobSearchModel
                val memberId = model.loginStateModel.memberId
                // The version is derived from the app package info through the search model's
                // context.
                val recommendRequest = app.bookmark.RecommendRequest().also { request ->
                    request.version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(baseModel.context))
                    request.memberId = memberId
                    request.jobofferManagementNo = jobOfferManagementNo
                    request.folderTypeCode = requestFolderTypeCode
                }
                // Built from the same fields as the add request and handed to the ResultHolder
                // below.
                val recommendCancelRequest = app.bookmark.RecommendCancelRequest().also { request ->
                    request.version = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(baseModel.context))
                    request.memberId = memberId
                    request.jobofferManagementNo = jobOfferManagementNo
                    request.folderTypeCode = requestFolderTypeCode
                }
                val resultJobOffer = baseModel.apiClient.addRecommendBookmark(recommendRequest).apply {
                    // Fills an empty management number in the response with the one this instance
                    // was built with.
                    if (StringUtils.isEmpty(jobofferManagementNo))
                        jobofferManagementNo = this@UpdateJobOfferBookmark.jobOfferManagementNo
                }
                val strApi = baseModel.context.run {
                    // Folder type code "1" picks the kininaru error message; any other code picks
                    // the unkininaru one.
                    if (StringUtils.isEqual(recommendRequest.folderTypeCode, "1"))
                        getString(R.string.message_api_kininaru_error_internal) else
                        getString(R.string.message_api_unkininaru_error_internal)
                }
                val result = JobSearchRepository.ErrorResult(resultJobOffer, listPosition, strApi, 0)
                val response = ApiRepository.ResultHolder(
                    resultJobOffer,
                    listPosition,
                    recommendCancelRequest
                )
                // The cache steps run in this order: remove by event, remove by result, apply
                // timers with a null first argument, then post the update event.
                JobOfferCache.getInstance().removeFromEvent(result)
                JobOfferCache.getInstance().removeFromResult(response)
                JobOfferCache.getInstance().applyTimers(null, response)
                JobOfferCache.postUpdateEvent(result)
                model.jobOfferId?.let {
                    model.mGalsaNexBrowsingHistoryModel.updateFolderType(it, resultJobOffer.jobofferManagementNo, resultJobOffer.folderTypeCode, resultJobOffer)
                }
                viewModel.handleResponse(result, bookmarkAction.responseCallBack)
                JobOfferEvent.JobOfferSearch(result)
            }
        }
    }
}

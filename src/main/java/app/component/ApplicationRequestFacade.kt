/*
 * Wraps one BookmarkRequestSender. sendRequest builds a matching label request from the sender's
 * access token and the app version, sends it through the sender's API repository and turns the
 * response into a status. fetchRecord and settingsStore pass straight through to the same sender.
 */
package app.component

import android.content.Context
import app.core.ApiRepository.TaggedResponse
import app.usecase.delegate.BookmarkRequestSender
import app.usecase.delegate.BookmarkRequestSender.MatchingLabelResult
import app.usecase.delegate.BookmarkRequestSender.Status
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import request.MatchingLabelRequest

class ApplicationRequestFacade(context: Context) {

    val repository = BookmarkRequestSender(context)

    fun sendRequest(file: String?, state: String?, text: String?): MatchingLabelResult {
        val service = repository.apiRepository

        val request = MatchingLabelRequest()
        request.token = repository.accessTokenStore.getAccessToken()
        // Every request asks for a count of 100. State and text are set only when they are
        // non-null, so a null argument leaves the request's own default in place.
        request.count = 100
        request.file = file
        state?.let {
            request.state = it
        }
        text?.let {
            request.text = it
        }
        request.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(service.context))

        // sendRequest waits until request returns a response and then classifies it; it gets no
        // result any other way.
        val response = service.api.request(request)
        return when {
            // The forbidden check comes first because a 403 response is also not a success. With
            // the branches swapped, a 403 would be reported as plain ERROR.
            ActivityHelper.isForbidden(response) -> MatchingLabelResult(Status.ERROR_403, response)
            !ActivityHelper.isSuccess(response) ->
                MatchingLabelResult(Status.ERROR, response)

            else -> MatchingLabelResult(Status.SUCCESS, response)
        }
    }

    fun fetchRecord(
        interfaceId: Int,
        jobOfferId: String?,
        recomNo: Long,
        trackingFlag: String?,
        fragmentId: String,
        isActive: Boolean
    ): TaggedResponse {
        return repository.fetchRecord(
            interfaceId,
            jobOfferId,
            recomNo,
            trackingFlag,
            fragmentId,
            isActive
        )
    }

    /** フォルダ更新の窓口 (repository と同じもの) */
    val settingsStore: BookmarkRequestSender
        get() = repository
}

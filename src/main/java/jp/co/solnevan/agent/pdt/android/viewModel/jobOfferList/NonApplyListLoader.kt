package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import app.usecase.delegate.BookmarkRequestSender
import util.isSessionExpired
import util.isSuccessResponse

class NonApplyListLoader(
    private val context: Context,
    private val pageNo: Int,
    private val recruitCacheTime: Long,
    private val searchKey: String,
    private val viewModel: JobOfferNonApplyListViewModel,
    private val callback: JobOfferNonApplyListViewModel.Listener
) {

    suspend operator fun invoke() {

        // This loader always requests list type "3".
        val listType = "3"
        val sender = BookmarkRequestSender(context)
        val fragmentId = viewModel.fragmentId
        val taggedResponse = sender
            .sendRequest(
                pageNo,
                listType,
                recruitCacheTime,
                searchKey,
                fragmentId,
                false
            )
        // Every callback receives the response stamped with the cache time.
        taggedResponse.response.timestamp = recruitCacheTime
        // Session expiry is tested before success, so an expired session goes to
        // onResponseReceived, never to onSelectChanged.
        when {
            taggedResponse.response.isSessionExpired() ->
                callback.onResponseReceived(taggedResponse.response)
            !taggedResponse.response.isSuccessResponse() ->
                callback.onSelectChanged(taggedResponse)
            else ->
                taggedResponse.response.jobofferList?.let {
                    when {
                        it.size > 0 ->
                            callback.onFavoriteClick(taggedResponse)
                        else -> callback.onApplyClick(taggedResponse)
                    }
                } ?: callback.onApplyClick(taggedResponse)
        }
    }
}

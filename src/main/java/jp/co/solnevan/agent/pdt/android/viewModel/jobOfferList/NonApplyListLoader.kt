/*
 * Fetches one page of records through a sender built from the context, stamps the response with
 * the cache time, and routes it to exactly one listener method by state: forced logout, failure, a
 * non-empty job offer list, or an empty or missing list.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import helper.ActivityHelper

import android.content.Context
import app.usecase.delegate.BookmarkRequestSender

class NonApplyListLoader(
    private val context: Context,
    private val pageNo: Int,
    private val recruitCacheTime: Long,
    private val searchKey: String,
    private val viewModel: JobOfferNonApplyListViewModel,
    private val callback: JobOfferNonApplyListViewModel.Listener
) {

    suspend operator fun invoke() {

        val listType = "3"
        val sender = BookmarkRequestSender(context)
        val fragmentId = viewModel.fragmentId
        val taggedResponse = sender
            .fetchRecord(
                pageNo,
                listType,
                recruitCacheTime,
                searchKey,
                fragmentId,
                false
            )
        // The timestamp is set before any check, so every callback receives a response already
        // carrying recruitCacheTime.
        taggedResponse.response.timestamp = recruitCacheTime
        // Forced logout is tested before success, so a logout response never reaches
        // onSelectChanged even if it is also unsuccessful.
        when {
            ActivityHelper.isForceLogout(taggedResponse.response) ->
                callback.onResponseReceived(taggedResponse.response)
            !ActivityHelper.isSuccess(taggedResponse.response) ->
                callback.onSelectChanged(taggedResponse)
            else ->
                taggedResponse.response.jobofferList?.let {
                    // Only a size above zero goes to onFavoriteClick; an empty list and a null
                    // list (through the elvis branch) both end in onApplyClick.
                    when {
                        it.size > 0 ->
                            callback.onFavoriteClick(taggedResponse)
                        else -> callback.onApplyClick(taggedResponse)
                    }
                } ?: callback.onApplyClick(taggedResponse)
        }
    }
}

package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import helper.ActivityHelper
import app.usecase.delegate.BookmarkRequestSender

/**
 * 見送り一覧：追加取得
 */
suspend fun JobOfferNonApplyListViewModel.getAdditionJobOfferNonApplyList(
    context: Context,
    nextIndex: Int,
    timestamp: Long,
    sortKey: String,
    listener: JobOfferNonApplyListViewModel.Listener
) {
    val sender: BookmarkRequestSender = BookmarkRequestSender(context)
    val result = sender.fetchRecord(
        nextIndex,
        "3",
        timestamp,
        sortKey,
        fragmentId,
        false
    )
    // 取得日時セット
    result.responseDto.timestamp = timestamp
    // The timestamp is set first, so even an error response passed to the listener carries it.
    if (ActivityHelper.isError(result.responseDto)) {
        // NG: エラーの場合
        listener.onResponseReceived(result.responseDto)
        return
    }
    // A response that is neither error nor success goes to onItemClick. Only a success reaches
    // onDetailClick.
    if (!ActivityHelper.isSuccess(result.responseDto)) {
        //----------------------------
        // 正常終了でない場合
        //----------------------------
        listener.onItemClick(result)
        return
    }
    listener.onDetailClick(result)
}

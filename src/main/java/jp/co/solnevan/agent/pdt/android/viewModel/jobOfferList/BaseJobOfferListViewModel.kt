/*
 * Sends a "not applying" decision for the given offers. A BookmarkRequestSender built from the
 * context supplies both the access token and the model that posts the items, the comment and the
 * view id, with a flag that is true only for the MULTI event type.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.Context
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto
import app.usecase.delegate.BookmarkRequestSender

/**
 * 案件見送り（応募見送り送信）
 */
suspend fun JobOfferListViewModel.jobOfferApplyNot(
    context: Context,
    itemDtoList: List<JobofferApplyNotItemDto>,
    applyNotComment: String,
    viewId: Long,
    mEventType: JobOfferListViewModel.JobOfferListEventType
) {
    val sender = BookmarkRequestSender(context)
    // The token is read at call time, and the last argument uses reference equality against MULTI,
    // so every other event type sends false.
    sender.mJobOfferNonAppliedModel.applyNot(
        sender.accountRepository().getAccessToken(),
        itemDtoList,
        applyNotComment,
        viewId,
        mEventType === JobOfferListViewModel.JobOfferListEventType.MULTI
    )
}

/*
 * Handles a subscription result for a job offer list fragment. It first dismisses the progress
 * dialog and every child SubscriptionDialogFragment, then branches on the view model result.
 * DISPATCH_ACTION hands the event back to the fragment. SUCCESS shows a result dialog whose text
 * comes from SubscriptionMessages and whose screen name depends on the completion flag, the
 * applied and expired lists, the original page id and the matching-list check. ERROR_LIST shows an
 * error dialog only when an error message is found. Any other result only dismisses dialogs.
 */
@file:Suppress("UPPER_BOUND_VIOLATED")
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import bookmark.SubscriptionResult
import analytics.PageId
import config.ContentStripper
import app.text3.SubscriptionMessages
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferListViewModel
import app.chart.JobOfferListAdapter
import app.dto.ListItemState

/**
 * [SubscriptionResult]のハンドラ。
 */
class ResultActionHandler(
    private val fragment: BaseJobOfferListFragment<
        ViewDataBinding, JobOfferListViewModel, JobOfferListAdapter<Any>, ListItemState>
) : (SubscriptionResult) -> Unit {

    override fun invoke(action: SubscriptionResult) {
        // ダイアログを消す
        val dialog = fragment.mProgressDialog
        dialog.dismissAfterStart()
        val fragments = fragment.childFragmentManager.fragments
        // Dismisses every child result dialog so an earlier one is not left open under the new
        // one; dialog is null for a fragment that has no dialog.
        for (dialogFragment in fragments) {
            if (dialogFragment is SubscriptionDialogFragment) {
                dialogFragment.dialog?.dismiss()
            }
        }

        val event = action.event
        when (action.viewModelResult) {
            app.core.JobOfferSubscriptionModel.ViewModelResult.DISPATCH_ACTION -> {
                fragment.handleSubscriptionEvent(event)
            }
            app.core.JobOfferSubscriptionModel.ViewModelResult.SUCCESS -> {
                val requestDto = event.requestDto
                // Stays as the fragment's own page id when applyCompleteFlg is anything other than
                // "1", including null.
                var pageId: String? = fragment.getPageId()
                val responseDto = event.responseDto
                // 画面ID
                if ("1" == responseDto.applyCompleteFlg) {
                    // 一部応募
                    if (responseDto.appliedList != null || responseDto.expiredList != null) {
                        val orgPageId = fragment.getOrgPageId()
                        when (orgPageId) {
                            "0" -> {
                                pageId = PageId.JOBOFFER_POST_APPLY_PARTLY_COMPLETE.name
                            }
                            "1" -> {
                                pageId = if (fragment.isMatchingList()) {
                                    PageId.JOBOFFER_MATCHING_POST_APPLY_PARTLY_COMPLETE_P.name
                                } else {
                                    PageId.JOBOFFER_BOOKMARK_POST_APPLY_PARTLY_COMPLETE_P.name
                                }
                            }
                            "3" -> {
                                pageId = PageId.JOBOFFER_NO_APPLY_POST_APPLY_PARTLY_COMPLETE_P.name
                            }
                            else -> {
                                // An unmatched original page id leaves the dialog with a null
                                // screen name.
                                pageId = null
                            }
                        }
                    } else {
                        val orgPageId = fragment.getOrgPageId()
                        when (orgPageId) {
                            "0" -> {
                                pageId = PageId.JOBOFFER_POST_APPLY_COMPLETE.name
                            }
                            "1" -> {
                                pageId = if (fragment.isMatchingList()) {
                                    PageId.JOBOFFER_MATCHING_POST_APPLY_COMPLETE_P.name
                                } else {
                                    PageId.JOBOFFER_BOOKMARK_POST_APPLY_COMPLETE_P.name
                                }
                            }
                            "3" -> {
                                pageId = PageId.JOBOFFER_NO_APPLY_POST_APPLY_COMPLETE_P.name
                            }
                            else -> {
                                pageId = null
                            }
                        }
                    }
                }
                // Every SubscriptionMessages call passes null as its second argument and takes its
                // values from the response DTO alone.
                val builder = SubscriptionDialogFragment.Builder(fragment)
                builder.dialogType = SubscriptionMessages.getDialogType(null, responseDto)
                builder.statusCode = SubscriptionMessages.getStatusCode(null, responseDto)
                builder.title = SubscriptionMessages.getTitle(fragment.activity, null, responseDto)
                builder.message = SubscriptionMessages.getMessage(fragment.activity, null, responseDto)
                builder.dialogTypeText =
                    ContentStripper.strip(SubscriptionMessages.getDialogType(null, responseDto))
                builder.firstPairs = SubscriptionMessages.getFirstPairs(responseDto)
                builder.secondPairs = SubscriptionMessages.getSecondPairs(responseDto)
                builder.okMessage = SubscriptionMessages.getOkMessage(fragment.activity, null, responseDto)
                builder.cancelMessage =
                    SubscriptionMessages.getCancelMessage(fragment.activity, null, responseDto)
                val bundle = Bundle()
                // The dialog gets both DTOs plus the current tab index through this Bundle.
                bundle.putSerializable(
                    "subscriptionResponseDto",
                    responseDto
                )
                bundle.putSerializable(
                    "subscriptionRequestDto",
                    requestDto
                )
                bundle.putInt(
                    "ARG_KEY_CURRENT_TAB_LAYOUT",
                    fragment.getCurrentTabLayout().index
                )
                builder.setParams(bundle)
                builder.screenName = pageId
                builder.isReturning = false
                builder.tag = "SubscriptionResultFragmentDialog"
                builder.show()
            }
            app.core.JobOfferSubscriptionModel.ViewModelResult.ERROR_LIST -> {
                // エラーがあるときはダイアログを表示
                val message = ActivityHelper.getErrorMessage(
                    fragment.activity,
                    event.responseDto,
                    fragment.getString(R.string.message_api_default_error_internal)
                )
                // When no error message is found, no dialog appears, although the progress dialogs
                // were already dismissed above.
                message?.let {
                    val builder = SubscriptionDialogFragment.Builder(fragment)
                    // Passing null for both arguments gives the generic dialog type, title and OK
                    // text.
                    builder.dialogType = SubscriptionMessages.getDialogType(null, null)
                    builder.title = SubscriptionMessages.getTitle(fragment.activity, null, null)
                    builder.message = it
                    builder.dialogTypeText =
                        ContentStripper.strip(SubscriptionMessages.getDialogType(null, null))
                    builder.okMessage = SubscriptionMessages.getOkMessage(fragment.activity, null, null)
                    builder.screenName = fragment.getPageId()
                    builder.isReturning = false
                    builder.tag = "SubscriptionResultFragmentDialog"
                    val bundle = Bundle()
                    // Only the request DTO is passed here; unlike the success dialog there is no
                    // response DTO and no tab index.
                    bundle.putSerializable(
                        "subscriptionRequestDto",
                        event.requestDto
                    )
                    builder.setParams(bundle)
                    builder.show()
                }
            }
            else -> Unit
        }
    }
}

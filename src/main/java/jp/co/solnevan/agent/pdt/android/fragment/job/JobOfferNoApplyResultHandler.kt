/*
 * Handles the outcome of a decline ("apply not") request. On success it closes the progress
 * dialog, posts a started event and sets an analytics screen event built from the joined item IDs
 * and the tab position. It then asks the fragment's model for a status: 0 runs the completion path
 * (fragment callback, no-cache flag, retry, completed event, cache cleanup), and any other value
 * runs the failure callback. Forced logout shows the token-expired dialog only while an activity
 * is attached. Other errors post an error message and, for some responses, the started event
 * again.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import analytics.PageId
import androidx.lifecycle.lifecycleScope
import bookmark.ApplyNotResult as NonAppliedResult
import org.greenrobot.eventbus.EventBus
import app.event.ScreenEvent
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.launch
import app.text3.SubscriptionMessages
import helper.ActivityHelper as ApiErrorUtils
import app.viewmodel2.GalsaNexViewModel

/**
 * 応募しない処理の結果（[NonAppliedResult]）を受け取り、
 * 結果ごとの処理を `GalsaNexFragment` 上で行う。
 */
class JobOfferNoApplyResultHandler(
    private val fragment: GalsaNexFragment
) : (NonAppliedResult) -> Unit {
    override fun invoke(result: NonAppliedResult) {
        when (result.status) {
            bookmark.BookmarkResultStatus.Success -> {
                fragment.mProgressDialog.dismissAfterStart()
                EventBus.getDefault().post(GalsaNexViewModel.ApplyNotStartedEvent())

                val itemIds =
                    SubscriptionMessages.joinApplyNotItemIds(result.event.applyNotItems)

                // 解析用データ
                val position = fragment.requireArguments()
                    .getInt("ARG_KEY_JOBOFFER_LIST_CURRENT_TAB_LAYOUT", -1)
                val viewModel = fragment.getViewModel()
                val map: MutableMap<String, String> = LinkedHashMap()
                // The !! throws if the join gave null, before any analytics value is set. After
                // it, itemIds is smart-cast to a non-null String, which is why the next line needs
                // no !!.
                map["&&c11"] = itemIds!!
                map["&&v11"] = itemIds
                // The tab position defaults to -1 when the argument is missing, and that value is
                // passed to indexOf as it is.
                map["&&c24"] = viewModel.indexOf(position)
                map["&&c25"] = "1"
                val list = listOf("event21=1")

                val screenEvent = ScreenEvent.NoApplyComplete(
                    PageId.JOBOFFER_DETAIL_NO_APPLY_COMPLETE_P,
                    map,
                    list
                )
                viewModel.screenEvents.setValue(screenEvent)

                // Only a status of exactly 0 counts as a completed decline.
                val status: Int =
                    fragment.mJobOfferNonAppliedModel.resolveStatus(result.event.response)
                if (status == 0) {
                    // Launched in the fragment's lifecycleScope, so it is cancelled if the
                    // fragment is destroyed first. The steps after the launch do not wait for it
                    // to finish.
                    fragment.lifecycleScope.launch {
                        fragment.onApplyNotCompleted(result.event)
                    }
                    fragment.getViewModel().noApplyNoCacheCheck = true

                    fragment.retry()
                    // 先頭の求人管理番号が null でないことを確認する
                    val jobofferManagementNo: String = result.event.applyNotItems[0].mJobofferManagementNo
                    // If applyNotItems is empty, the read of its first element above throws, so
                    // this event and the cache deletion are skipped even though retry() has
                    // already run.
                    EventBus.getDefault().post(GalsaNexFragment.ApplyNotCompletedEvent())
                    // 求人一覧の申込み済み求人IDキャッシュからも削除する
                    fragment.getViewModel()
                        .deleteAddedJobOfferSearchListIdsCacheByApplyNotCompleted(itemIds)
                } else {
                    // Any non-zero status, for example 1, lands here and passes the joined IDs
                    // along with the event.
                    fragment.lifecycleScope.launch {
                        fragment.onApplyNotFailed(itemIds, result.event)
                    }
                }
            }
            bookmark.BookmarkResultStatus.ForceLogout -> {
                fragment.mProgressDialog.dismissAfterStart()
                // Without an attached activity the dialog is skipped, so a detached fragment only
                // closes the progress dialog.
                if (fragment.getActivity() != null) {
                    fragment.showAccessTokenExpiredDialog(result.event.response)
                }
            }
            bookmark.BookmarkResultStatus.OtherError -> {
                fragment.mProgressDialog.dismissAfterStart()
                // The internal default error string is passed along with the response. The !!
                // below throws if this call still returns null.
                val message = ApiErrorUtils.getErrorMessage(
                    fragment.requireContext(),
                    result.event.response,
                    fragment.getString(R.string.message_api_default_error_internal)
                )
                EventBus.getDefault().post(
                    GalsaNexViewModel.ApplyNotErrorEvent(message!!)
                )
                // When shouldRefresh is true for this response, the same started event as on
                // success is posted after the error event.
                if (ApiErrorUtils.shouldRefresh(result.event.response)) {
                    EventBus.getDefault().post(GalsaNexViewModel.ApplyNotStartedEvent())
                }
            }
        }
    }
}

/*
 * Handles the outcome of an apply (subscription) request. Each of the three handled statuses first
 * posts ApplySubscriptionEvent on the EventBus. Success removes the job from the viewing history
 * cache when a jobofferManagementNo argument exists. It then either finishes at once or, when
 * reserve1 is "1", puts the view model into the recommend state and gives it a
 * SubscriptionEventListener. Forced logout closes the dialogs and shows the token-expired dialog.
 * Other errors close the dialogs and choose one of five screen names for showApplyError.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import analytics.ViewTransitionType
import bookmark.BookmarkResultStatus
import androidx.lifecycle.lifecycleScope
import bookmark.SubscriptionResult
import org.greenrobot.eventbus.EventBus
import galsanex.SubscriptionEventListener
import kotlinx.coroutines.launch
import app.viewmodel2.GalsaNexViewModel

/**
 * 求人応募の結果（[SubscriptionResult]）を受け取り、
 * 結果ごとの処理を `GalsaNexFragment` 上で行う。
 */
class JobOfferReceptionHandler(
    private val fragment: GalsaNexFragment
) : (SubscriptionResult) -> Unit {
    override fun invoke(result: SubscriptionResult) {
        when (result.viewModelResult) {
            BookmarkResultStatus.Success -> {
                EventBus.getDefault().post(GalsaNexViewModel.ApplySubscriptionEvent(result.event))

                // 閲覧履歴キャッシュから該当求人を削除する
                val arguments = fragment.getArguments()
                // Either the arguments bundle or the number string may be missing. Both cases skip
                // the cache deletion without an error.
                if (arguments != null) {
                    val numbers = arguments.getString("jobofferManagementNo")
                    if (numbers != null) {
                        fragment.getViewModel().deleteJobOfferHistoryCache(numbers)
                    }
                }
                val ResponseDto = result.event.responseDto
                val reserve1 = ResponseDto.reserve1
                // Any value other than the exact string "1" completes the apply here. Only "1"
                // moves to the recommend flow, and that branch leaves the progress dialog and the
                // other dialogs open.
                if (reserve1 != "1") {
                    fragment.mProgressDialog.dismissAfterStart()
                    fragment.closeAllDialogs()
                    fragment.onApplyResult(result.event)
                } else {
                    // applyState is set before setRecommendApply, so the view model is already in
                    // UnderRecommend when it receives the listener.
                    fragment.getViewModel().applyState = GalsaNexViewModel.State.UnderRecommend
                    val listener = SubscriptionEventListener(fragment, result.event)
                    fragment.getViewModel().setRecommendApply(listener, result.event)
                }
            }
            BookmarkResultStatus.ForceLogout -> {
                EventBus.getDefault().post(GalsaNexViewModel.ApplySubscriptionEvent(result.event))
                fragment.mProgressDialog.dismissAfterStart()
                fragment.closeAllDialogs()
                fragment.showAccessTokenExpiredDialog(result.event.responseDto)
            }
            BookmarkResultStatus.OtherError -> {
                EventBus.getDefault().post(GalsaNexViewModel.ApplySubscriptionEvent(result.event))
                fragment.mProgressDialog.dismissAfterStart() // プログレス非表示
                fragment.closeAllDialogs()

                // True only when the request came from the job search list. The check uses
                // reference equality (===).
                val isNotHyourStart = result.event.requestDto.viewTransitionType === ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_SEARCH_LIST

                val sugsetFlg = result.event.requestDto.isPushSimilarSimilarJoboffer
                val argument = fragment.getArguments()
                // argument != null is tested first, so requireArguments() cannot throw here. The
                // flag defaults to false when the key is absent.
                val isCallRecommend = argument != null &&
                        fragment.requireArguments().getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)

                // 遷移元に応じてエラー表示用の画面名を切り替える
                if (fragment.getViewModel().isPaidUser()) {
                    // The branches are checked in this order: paid user, push-similar flag,
                    // similar search from the search list, search list, then everything else. A
                    // paid user always gets this name, whatever the other flags are.
                    val viewType = "JOBOFFER_DETAIL_APPLY_ERROR"
                    // Every branch launches showApplyError in lifecycleScope, so the error display
                    // is cancelled if the fragment is destroyed first.
                    fragment.lifecycleScope.launch {
                        fragment.showApplyError(result.event, viewType)
                    }
                } else if (sugsetFlg) {
                    val viewType = "JOBOFFER_RECOMMEND_DETAIL_APPLY_ERROR"
                    fragment.lifecycleScope.launch {
                        fragment.showApplyError(result.event, viewType)
                    }
                } else if (isCallRecommend && isNotHyourStart) {
                    // Example: a free user from the search list, with the similar-search argument
                    // true and no push flag, lands here. With that argument false, the same user
                    // gets the search name or the history name, depending on isHistory.
                    val viewType = "SIMILAR_JOBOFFER_DETAIL_APPLY_ERROR"
                    fragment.lifecycleScope.launch {
                        fragment.showApplyError(result.event, viewType)
                    }
                } else if (isNotHyourStart) {
                    // isHistory switches to the history screen name, both here and in the final
                    // branch.
                    if (!fragment.getViewModel().isHistory) {
                        val viewType = "JOBOFFER_SEARCH_DETAIL_APPLY_ERROR"
                        fragment.lifecycleScope.launch {
                            fragment.showApplyError(result.event, viewType)
                        }
                    } else {
                        val viewType = "JOBOFFER_HISTORY_DETAIL_APPLY_ERROR"
                        fragment.lifecycleScope.launch {
                            fragment.showApplyError(result.event, viewType)
                        }
                    }
                } else {
                    // Same history split as in the search-list branch, but here the non-history
                    // name is the same one the paid-user branch uses.
                    if (!fragment.getViewModel().isHistory) {
                        val viewType = "JOBOFFER_DETAIL_APPLY_ERROR"
                        fragment.lifecycleScope.launch {
                            fragment.showApplyError(result.event, viewType)
                        }
                    } else {
                        val viewType = "JOBOFFER_HISTORY_DETAIL_APPLY_ERROR"
                        fragment.lifecycleScope.launch {
                            fragment.showApplyError(result.event, viewType)
                        }
                    }
                }
            }
        }
    }
}

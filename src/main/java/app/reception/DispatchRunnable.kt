/*
 * Runs one deferred reset picked by type on an untyped target: clearing a busy or loading flag,
 * re-enabling bookmarking or selection on a list item, or restoring a scroll position. Each branch
 * casts target unchecked, so a caller must pair each type with the class it expects, or run throws
 * ClassCastException.
 */
package app.reception

import app.dto.JobOfferListItem
import app.dto.ListItemState
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.InterviewRegisterConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkMatchingListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferMatchingViewModel
import app.viewmodel2.GalsaNexViewModel

// typeの値に応じて対象ごとの処理を実行する
class DispatchRunnable(
        private val type: Int,
        private val target: Any
) : Runnable {
    override fun run() {
        // Any type outside 0 to 6 falls to the last branch and treats target as ListItemState.
        when (type) {
            0 -> (target as OpinionDemandsActivity).isSingleClick.set(false)
            1 -> (target as InterviewRegisterConfirmDialogFragment).isShown.set(false)
            2 -> (target as GalsaNexFragment).viewModel.loading.set(false)
            3 -> (target as JobOfferListItem).isCanBookmarkExecute = true
            4 -> ((target as JobOfferBookMarkMatchingListFragment).viewModel as JobOfferMatchingViewModel).loadingFlag.set(false)
            // When binding is null nothing scrolls.
            5 -> (target as JobSearchConditionFragment).binding?.run {
                scrollView?.scrollTo(0, target.scrollPosition)
            }
            6 -> (target as GalsaNexViewModel).loading.set(false)
            else -> (target as ListItemState).isEnableSelect = true
        }
    }
}

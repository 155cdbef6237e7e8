/*
 * Routes each click to one of eleven handlers chosen by the index fixed at construction, casting
 * receiver to the type that handler expects. Indexes 0 to 9 each expect one receiver type, and any
 * other index treats receiver as a JobOfferPostListAdapter. The cast happens at click time, so a
 * wrong pairing of index and receiver fails with ClassCastException only when the view is tapped.
 * Most branches forward the click to a view model action or show a dialog, and the listener keeps
 * no state beyond its two constructor values.
 */
package app.reception

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import app.chart.JobOfferPostListAdapter
import app.joboffer.cache.AppPreferences
import app.viewmodel2.JobofferLocationMapDialogViewModel
import appeal.log.AppealToApplyViewModel
import appeal.log.SendCancelLogContinuation
import jp.co.solnevan.agent.pdt.android.activity.JobOfferLocationMapActivity
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsSelectActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToApplyDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LoginEntryAppealFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailSendConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MatchingFeedbackMismatchReasonDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionFragment
import jp.co.solnevan.agent.pdt.android.view.InterviewRegisterDateInputView
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition

/**
 * index and receiver are read again on every click, so one instance always runs the same branch;
 * for index 9, receiver must be a function with no parameters.
 */
class ClickListener(val index: Int, val receiver: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val t = receiver as JobOfferLocationMapActivity
                val i = JobOfferLocationMapActivity.DEFAULT_INDEX
                t.getViewModel().onAction(JobofferLocationMapDialogViewModel.MapAction.OpenMapAction)
            }
            1 -> {
                val t = receiver as LoginActivity
                val i = LoginActivity.DEFAULT_INDEX
                // The id and password are read from the inputs at the moment of the tap, so the
                // text shown then is what gets sent.
                val s0 = t.binding.loginIdInput.text.toString()
                val s1 = t.binding.passwordInput.text.toString()
                // The view model's current loginOption goes along with the credentials, and
                // LoginResultLambda bound to this activity receives the outcome.
                t.viewModel.login(s0, s1, t.viewModel.loginOption,
                        LoginResultLambda(t)
                )
            }
            2 -> {
                val t = receiver as OpinionDemandsSelectActivity
                // When acquireClickLock returns false the whole branch is skipped, including the
                // tracking call below.
                if (t.acquireClickLock()) {
                    val sharedPreferences = t.getSharedPreferences(
                            "mailsendconfirmnondispalykeysharedpre", Context.MODE_PRIVATE)
                    //非表示にするかチェックボックスにチェックが入っていた場合はダイアログ非表示
                    if (sharedPreferences
                                    .getBoolean("mailsendconfirmnondispalykey", false)) {
                        t.launchContactMail()
                    } else {
                        val fragmentManager = t.supportFragmentManager
                        val dialogFragment = MailSendConfirmDialogFragment()
                        dialogFragment.show(fragmentManager, "OPINION_SELECT_DIALOG_TAG")
                    }
                    // Tracking runs after either path, once per click that got the lock.
                    t.getSiteCatalystModel().track(AnalyticsEvent.OPINION_CATEGORY_SELECT_CA, null)
                }
            }
            3 -> {
                val t = receiver as AppealToApplyDialogFragment
                val fm = t.viewModelLazy
                // The cancel log is sent only when galsaNex is non-null, but dismiss() below runs
                // either way.
                fm.galsaNex?.let {
                    // The send runs on the IO dispatcher in the view model's scope, not the
                    // dialog's, so dismissing the dialog right after does not wait for it.
                    fm.viewModelScope.launch(Dispatchers.IO) {
                        SendCancelLogContinuation(fm, it).invokeSuspend()
                    }
                }
                t.dismiss()
            }
            4 -> {
                val t = receiver as BookmarkFeedbackRatingDialog
                // This button always rates with the fixed value 4.
                t.viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(4))
            }
            5 -> {
                val t = receiver as BookmarkFeedbackReasonDialog
                t.viewModel.onAction(BookmarkFeedbackReasonDialogViewModel.Action.SubmitFeedbackAction)
            }
            6 -> {
                val f = receiver as LoginEntryAppealFragment
                val b = LoginEntryAppealFragment.DEFAULT_VALUE
                // With a null autoScrollHandler the click does nothing; otherwise it moves forward
                // one page.
                f.autoScrollHandler?.advancePage(1)
            }
            7 -> {
                val t = receiver as MatchingFeedbackMismatchReasonDialogFragment
                // An item counts only when its checked value is exactly true; null and false both
                // count as unchecked.
                val selected = t.adapter.items.any { ir -> ir.checked.value == true }
                if (selected) {
                    // Only the checked items are passed. The return keeps the warning below from
                    // being shown.
                    t.listener?.onReasonsSelected(ArrayList(t.adapter.items.filter { it.checked.value == true }))
                    t.dismiss()
                    return
                }
                // Reached only when nothing is checked, so the dialog stays open with the warning
                // made visible.
                val tv = t.matchingFeedbackWarning
                tv.visibility = View.VISIBLE
            }
            8 -> {
                val t = receiver as JobSearchConditionFragment
                // 業種の選択条件をクリアする
                t.searchCondition.industryCodes.clear()
                // The search condition and the stored industry selections are both cleared before
                // the views and the search button are refreshed, so they see no industry selected.
                val preference = AppPreferences
                preference.selectedIndustries.clear()
                // Only the industry category is cleared and reset here; other categories keep
                // their stored selections.
                preference.clearCategory(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY)
                preference.resetCategory(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY)
                t.refreshConditionViews(null, null)
                t.updateSearchButton()
            }
            9 -> {
                // The cast fails at once unless receiver is a no-argument function, which is then
                // called once per click.
                val t = receiver as () -> Unit
                t.invoke()
            }
            else -> {
                // Fallback for every index outside 0 to 9, negative ones included.
                val t = receiver as JobOfferPostListAdapter
                val i = JobOfferPostListAdapter.VIEW_TYPE_BASE

                // A null view skips the call; otherwise the clicked view is passed with the fixed
                // key "footer".
                v?.let {
                    t.viewModel.showFilteredList(v, "footer")
                }
            }
        }
    }
}

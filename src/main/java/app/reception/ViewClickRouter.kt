/*
 * Routes a View click to one of nine actions chosen by the constructor index. The branch casts
 * parent to the type it expects, in the same way as ViewClickDispatcher, but performs different
 * actions on several of the same screens. Indexes 0 through 7 have their own branches. Any other
 * index treats parent as a JobSearchConditionMasterListAdapter and reads the row position from a
 * checkbox inside the clicked view. A wrong parent type surfaces only as a ClassCastException when
 * the click happens.
 */
package app.reception

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import analytics.AnalyticsEvent
import app.viewmodel2.JobOfferCompareViewModel
import app.viewmodel2.JobSearchConditionHistoryModel
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobOfferCompareActivity
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackRatingDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import com.avast.android.dialogs.iface.INegativeButtonDialogListener
import jp.co.solnevan.agent.pdt.android.fragment.dialog.KartePushDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDetailJobOfferURLDialog
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionHistoryFragment
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchConditionMasterListAdapter
import app.preference.MailSendConfirmHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.mail.viewmodel.OnFixedReplyConfirmEmitter
import app.mail.viewmodel.OnFixedReplyEmitter

class ViewClickRouter(private val whichView: Int, private val parent: Any)
    : View.OnClickListener {

	override fun onClick(view: View) {

        when (whichView) {
            0 ->{
                val activity = parent as JobOfferCompareActivity
                val viewModel: JobOfferCompareViewModel = activity.viewModel
                // Only sends SkipAppeal; the view model decides what that does.
                viewModel.handleAction(JobOfferCompareViewModel.Action.SkipAppeal)
            }
            1 ->{
                val activity = parent as JobOfferSeparationActivity
                // home tab index: 3 when job offers were bookmarked, otherwise 1
                val destTab = if (activity.viewModel.bookmarkedJobOffers.size > 0) 3 else 1
                val data = Intent()
                data.putExtra("JUMP_HOME_TAB_INDEX_KEY", destTab)
                // The tab index is returned to the caller as RESULT_OK data under
                // "JUMP_HOME_TAB_INDEX_KEY", set before finish().
                activity.setResult(Activity.RESULT_OK, data)
                val viewModel = activity.viewModel
                // The tracked event follows the same choice as the tab. For example, two
                // bookmarked offers give tab 3 and the BOOKMARK event, while none give tab 1 and
                // the POST event.
                if (destTab == 3) {
                    viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_FINISH_JOB_NOW_BOOKMARK, null)
                } else {
                    viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_FINISH_JOB_NOW_POST, null)
                }
                activity.finish()
            }
            2 ->{
                val dialog = parent as BookmarkFeedbackRatingDialog
                // ClickFavorite is always sent with 1, whatever view was clicked.
                dialog.viewModel.onAction(BookmarkFeedbackRatingDialogViewModel.Action.ClickFavorite(1))
            }
            3 ->{
                val dialog = parent as BookmarkFeedbackReasonDialog
                // This branch always reports PayItem, whatever view was clicked.
                dialog.viewModel.onAction(
                    BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(BookmarkFeedbackReasonDialogViewModel.ReasonItem.PayItem)
                )
            }
            4 ->{
                val pushDialogFragment = parent as KartePushDialogFragment
                val listeners = pushDialogFragment.L1(INegativeButtonDialogListener::class.java)
                // Each negative-button listener returned is called with the requestCode. The
                // dialog is dismissed afterwards even when the list was empty.
                for (l in listeners) {
                    l.onNegativeButtonClicked(pushDialogFragment.requestCode)
                }
                pushDialogFragment.dismiss()
            }
            5 ->{
                val dialog = parent as MailDetailJobOfferURLDialog
                // Only closes the dialog; unlike branch 7 of ViewClickDispatcher, no share
                // callback runs.
                dialog.dismiss()
            }
            6 ->{
                val fragment = parent as MailDetailFragment
                val viewModel = fragment.viewModel
                // Same gate as the reply branch in ViewClickDispatcher: a false result ignores the
                // click.
                if (viewModel.startIsRunOnClick()) {
                    val sendMailConfirmed = (viewModel.preferenceHelper.value as MailSendConfirmHolder)
                        .preferences.value.getBoolean("mailsendconfirmnondispalykey", false)
                    // True under "mailsendconfirmnondispalykey" emits through OnFixedReplyEmitter,
                    // and false or unset emits through OnFixedReplyConfirmEmitter. Unlike the free
                    // reply path, this branch has no sender check and tracks no analytics.
                    if (sendMailConfirmed) {
                        viewModel.viewModelScope.launch { OnFixedReplyEmitter(viewModel).emit() }
                    } else {
                        viewModel.viewModelScope.launch { OnFixedReplyConfirmEmitter(viewModel).emit() }
                    }
                }
            }
            7 ->{
                val fragment = parent as JobSearchConditionHistoryFragment
                // Leaves edit and select mode and finishes editController if one exists before
                // reloading the histories.
                fragment.editMode = false
                fragment.isSelectMode = false
                fragment.editController?.finish()
                // fragment.viewModel.value must hold a JobSearchConditionHistoryModel.
                // requireContext throws if the fragment is no longer attached.
                val viewModel = fragment.viewModel.value as JobSearchConditionHistoryModel
                val context: Context = fragment.requireContext()
                viewModel.loadHistories(context)
            }
            else ->{
                val adapter = parent as JobSearchConditionMasterListAdapter
                // The position comes from the tag of the row's checkbox, not from the clicked
                // view. A missing checkbox or a tag that is not an Int makes this throw.
                val checkBox = view.findViewById<CheckBox>(R.id.job_condition_row_check)
                val position = checkBox.tag as Int
                adapter.handleItemSelection(position)
            }
        }
    }

}

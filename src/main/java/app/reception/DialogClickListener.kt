/*
 * Runs one of several dialog or screen actions on click: `kind` picks the action and `target` is
 * cast to the type that action needs. Kinds 0 to 6 each expect their own target type, and any
 * other value falls through to the GalsaNexTabPagerFragment branch. A target of the wrong type is
 * not caught when the listener is built; it throws ClassCastException only when the click arrives.
 * The actions post an EventBus event, call submit or dismiss on a dialog fragment, send an action
 * to a view model, or set a view-model event value.
 */
package app.reception

import android.view.View
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import app.holders.IndexFlagPair
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.BookmarkFeedbackReasonDialogViewModel
import jp.co.solnevan.agent.pdt.android.fragment.dialog.HelpDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobSearchConditionHistorySearchKeywordAlertDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LoginErrorDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.OpinionDemandsDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexTabPagerFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionTabsFragment
import app.viewmodel2.GalsaNexViewModel

class DialogClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as ValdaBexActivity
                // One IndexFlagPair is posted for each JobSearchConditionTabsFragment among the
                // activity's current fragments. If none is attached, nothing is posted; if several
                // are attached, several events go out.
                for (fragment: Fragment in activity.supportFragmentManager.fragments) {
                    if (fragment is JobSearchConditionTabsFragment) {
                        val i: Int = fragment.getTabPosition()
                        // The pair carries that fragment's current tab position and the flag
                        // false.
                        EventBus.getDefault().post(IndexFlagPair(i, false))
                    }
                }
            }
            1 -> {
                val fragment = target as AppealToSubmitDocumentDialogFragment
                fragment.submitDocument()
            }
            2 -> {
                val dialog = target as BookmarkFeedbackReasonDialog
                // Reports the industry reason item as clicked, so the view model rather than the
                // dialog decides what follows.
                dialog.viewModel.onAction(
                        BookmarkFeedbackReasonDialogViewModel.Action.ClickDialogItem(
                                BookmarkFeedbackReasonDialogViewModel.ReasonItem.IndustryItem
                        )
                )
            }
            3 -> {
                val fragment = target as HelpDialogFragment
                fragment.dismiss()
            }
            4 -> {
                val fragment = this.target as JobSearchConditionHistorySearchKeywordAlertDialogFragment
                fragment.dismiss()
            }
            5 -> {
                val fragment = target as LoginErrorDialogFragment
                // Every registered positive-button listener is notified before the dialog is
                // dismissed.
                for (listener in fragment.L1(IPositiveButtonDialogListener::class.java)) {
                    listener.onPositiveButtonClicked(fragment.requestCode)
                }
                fragment.dismiss()
            }
            6 -> {
                val fragment = target as OpinionDemandsDialogFragment
                // If the fragment has no listener set, the click does nothing.
                fragment.listener?.submitOpinion()
            }
            else -> {
                // Reached for every kind outside 0 to 6, for example 7 or -1, so a mistyped kind
                // ends up here and the cast decides whether it throws.
                val fragment = target as GalsaNexTabPagerFragment
                // A new Event object is assigned on each click, so observers receive the THREE tab
                // request even if the previous value asked for the same tab.
                fragment.viewModel.tabEvent.value =
                    GalsaNexViewModel.Event(GalsaNexViewModel.TabType.THREE)
            }
        }
    }
}

/*
 * Shows a single-choice dialog of fixed reply items each time the view model emits on
 * eventFlow4Shared while the fragment is at least STARTED. The chosen index travels through a
 * one-element list handed to both the choice listener and the positive-button listener. The
 * cancel, dismiss and back-key listeners get only the fragment.
 */
package app.mail.detail

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.joboffer.cache.ScreenFlags
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment

class MailDetailFlowCollector( private val fragment: MailDetailFragment) {

    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.eventFlow4Shared.collect {

            val fixedArray = fragment.resources.getStringArray(R.array.mail_select_fixed_reply_dialog_items)

            val customArray = fixedArray.map { it as CharSequence }.toTypedArray()

            // Starts at 0 to match the item checked by setSingleChoiceItems below, so the list
            // holds a valid index even if no item is tapped.
            val checkItem = arrayListOf<Int>().apply { add(Integer.valueOf(0)) }

            ScreenFlags.getInstance().enabled = true

            val dialog: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
            dialog.setTitle(R.string.label_mail_detail_fixed_dialog_title)
            dialog.setSingleChoiceItems(customArray, 0, ReplyChoiceListener(checkItem))
            dialog.setPositiveButton(
                R.string.work_career_category_dialog_other_str, ReplyPositiveListener(
                    fragment,
                    checkItem
                )
            )
            dialog.setNegativeButton(
                R.string.work_career_category_dialog_cancel_str,
                ReplyCancelListener(fragment)
            )
            // The dismiss listener runs however the dialog closes, buttons included, while the
            // cancel listener runs only for back-key or outside-touch cancellation.
            dialog.setOnDismissListener(ReplyDismissListener(fragment))
            dialog.setOnCancelListener(ReplyKeyListener(fragment))
            val create: AlertDialog = dialog.create()
            create.show()
        }
         }
    }
}

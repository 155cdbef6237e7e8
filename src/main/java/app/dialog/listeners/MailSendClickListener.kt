/*
 * On a send click, clears the never-send-thanks-mail flag, passes the fragment tag and checkbox
 * state to the listener, marks the dialog confirmed, then dismisses it through onDismiss.
 */
package app.dialog.listeners

import android.view.View
import app.databinding.CheckBoxBinding
import app.joboffer.cache.ScreenFlags
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailSendConfirmDialogFragment

class MailSendClickListener(
        val fragment: MailSendConfirmDialogFragment,
        val binding: CheckBoxBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.apply {
            //サンキューメール抑制対応
            ScreenFlags.getInstance().isNeverSendThanksMail = false

            // A null tag or listener skips the send callback, but the dialog is still confirmed.
            tag?.run { listener?.onSendConfirmed(this, binding.checkBox.isChecked) }
            confirmed = true
            dialog?.run { onDismiss(this) }
        }
    }
}

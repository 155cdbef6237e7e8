/*
 * The platform calls onCancel when the dialog is cancelled rather than closed by a button; it
 * makes the same trackReplyCancel call as ReplyCancelListener.
 */
package app.mail.detail

import android.content.DialogInterface
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment

/**
 * 戻るキー・外側タップで閉じた場合もキャンセルとして計測する
 */
class ReplyKeyListener(private val fragment: MailDetailFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.viewModel.trackReplyCancel()
    }
}

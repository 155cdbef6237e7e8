/*
 * Used as a dialog button listener: any button index passed as which leads to the same
 * trackReplyCancel call on the fragment's view model.
 */
package app.mail.detail

import android.content.DialogInterface
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment

/**
 * 定型文選択ダイアログのキャンセルを計測する
 */
class ReplyCancelListener(private val fragment: MailDetailFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.trackReplyCancel()
    }
}

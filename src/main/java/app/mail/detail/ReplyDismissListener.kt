/*
 * Runs on every dismissal, whether by a button, the back key or an outside tap, and sets the
 * app-wide ScreenFlags instance's enabled to false.
 */
package app.mail.detail

import android.content.DialogInterface
import app.joboffer.cache.ScreenFlags
import jp.co.solnevan.agent.pdt.android.fragment.mail.MailDetailFragment

/**
 * ダイアログ表示中に立てたフラグを閉じたときに戻す
 */
class ReplyDismissListener(private val fragment: MailDetailFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        ScreenFlags.getInstance().enabled = false
    }
}

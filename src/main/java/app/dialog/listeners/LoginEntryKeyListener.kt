/*
 * Consumes every key event it receives by returning true, so the back key never closes the dialog
 * this way; releasing back calls the listener's onPreviousClick instead.
 */
package app.dialog.listeners

import android.content.DialogInterface
import android.view.KeyEvent
import jp.co.solnevan.agent.pdt.android.fragment.dialog.LoginEntryAppealFragment

class LoginEntryKeyListener(val fragment : LoginEntryAppealFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            fragment.listener?.onPreviousClick()
        }
        return true
    }
}

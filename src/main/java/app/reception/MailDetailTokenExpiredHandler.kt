/*
 * Reacts to an expired access token on the mail detail screen, and can be passed wherever a
 * (String) -> Unit callback is expected.
 */
package app.reception

import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.activity.MailDetailActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AccessTokenExpiredDialogFragment

class MailDetailTokenExpiredHandler(
    private val activity: MailDetailActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Logout runs first and is skipped if the application is not a PDTApplication; the dialog
        // then shows the same message.
        message
            .also { (activity.application as? PDTApplication)?.logout(activity) }
            .also { AccessTokenExpiredDialogFragment.showAccessTokenExpiredDialog(activity.supportFragmentManager, it) }
    }
}

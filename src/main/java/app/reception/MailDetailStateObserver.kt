/*
 * Keeps the mail detail's bookmark toggle in line with the bookmark API response: on a forbidden
 * or failed response it restores the activity's saved checked state, and on success it sets the
 * toggle from the returned flag and marks the activity modified.
 */
package app.reception

import androidx.lifecycle.Observer
import app.api.ResponseMessages
import jp.co.solnevan.agent.pdt.android.activity.MailDetailActivity
import app.mail.MailBookmarkResponseDto

class MailDetailStateObserver(@JvmField val activity: MailDetailActivity) :
    Observer<MailBookmarkResponseDto> {
    override fun onChanged(response: MailBookmarkResponseDto) {
        when {
            // Forbidden is tested before general failure so it also gets the token-expiry
            // handling.
            ResponseMessages.isHttpForbidden(response) -> {
                activity.setToggleChecked(activity.checked)
                ResponseMessages.reportErrorMessage(activity, response,
                    MailDetailTokenExpiredHandler(activity)
                )
            }
            !ResponseMessages.isSuccess(response) -> {
                // APIレスポンス異常
                activity.setToggleChecked(activity.checked)
            }
            else -> {
                // API成功
                activity.setToggleChecked(response.bookmarkFlag == "1")
                activity.isModified = true
            }
        }
    }
}

/*
 * Tracks the profile screen's overflow menu: opening it sets fromSubMenu and sends a sub-menu
 * event carrying the saved document status as v84, and closing it only clears the flag.
 */
package app.reception

import analytics.AnalyticsEvent
import androidx.appcompat.app.ActionBar
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity

class ProfileMenuVisibilityListener(val activity: ProfileActivity) : ActionBar.OnMenuVisibilityListener {
    override fun onMenuVisibilityChanged(isVisible: Boolean) {
        val a = activity
        if (isVisible) {
            val params = HashMap<String, Any>().apply {
                put("&&v84", a.savedDocumentStatus)
            }
            a.fromSubMenu = true
            a.siteCatalystModel.track(AnalyticsEvent.PROFILE_SUB_MENU_P, params)
        } else {
            a.fromSubMenu = false
        }
    }
}

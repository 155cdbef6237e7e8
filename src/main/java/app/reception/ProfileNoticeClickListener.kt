/*
 * Handles a dialog button click by storing true under "showProfileNoticeDialog" in the profile
 * notice preferences and tracking PROFILE_MODAL_NEVER with the given context data.
 */
package app.reception

import android.content.DialogInterface
import app.preference.ProfileNoticePreferenceHelper
import analytics.AnalyticsEvent
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity

class ProfileNoticeClickListener(
    private val preferenceHelper: ProfileNoticePreferenceHelper,
    private val activity: ProfileActivity,
    private val customContextData: HashMap<String, Any>
) : DialogInterface.OnClickListener
{
    // The button index i is ignored, so every button given this listener has the same effect.
    override fun onClick(di: DialogInterface, i: Int) {
        preferenceHelper.profileNoticePrefs.edit().putBoolean("showProfileNoticeDialog", true).apply()
        activity.siteCatalystModel.track(AnalyticsEvent.PROFILE_MODAL_NEVER, customContextData)
    }
}

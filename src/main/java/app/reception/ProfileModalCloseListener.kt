/*
 * Sends the PROFILE_MODAL_CLOSE analytics event with the given context data when any button of the
 * profile modal is clicked; which button was pressed is ignored.
 */
package app.reception

import android.content.DialogInterface
import analytics.AnalyticsEvent
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity

class ProfileModalCloseListener(
    private val activity: ProfileActivity,
    private val contextData: HashMap<String, Any>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.siteCatalystModel.track(
            AnalyticsEvent.PROFILE_MODAL_CLOSE,
            contextData
        )
    }
}

/*
 * Handles the auto-login switch on the one-time password login screen: it stores the new checked
 * state in the view model's auth model, then tracks an ON or OFF analytics event that matches that
 * state.
 */
package app.reception

import android.widget.CompoundButton
import analytics.AnalyticsEvent
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassLoginActivity

class OneTimePassAutoLoginListener(
    private val activity: OneTimePassLoginActivity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val model = activity.viewModel
        model.authModel.setAutoLogin(isChecked)
        val eventId = if (isChecked) {
            AnalyticsEvent.TEMP_PASSWORD_AUTO_LOGIN_ON
        } else {
            AnalyticsEvent.TEMP_PASSWORD_AUTO_LOGIN_OFF
        }
        // The event is tracked with no extra parameters.
        model.siteCatalystModel.track(eventId, null)
    }
}

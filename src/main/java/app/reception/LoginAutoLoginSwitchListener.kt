/*
 * Saves the auto-login switch's new state on the auth model, then sends an on or off analytics
 * event through the login view model, in that order on each toggle.
 */
package app.reception

import analytics.AnalyticsEvent
import android.widget.CompoundButton
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity

class LoginAutoLoginSwitchListener(val activity: LoginActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.viewModel.apply {
            authModel.setAutoLogin(isChecked)
            val siteCatalystPageName = if (isChecked) AnalyticsEvent.AUTO_LOGIN_ON else AnalyticsEvent.AUTO_LOGIN_OFF
            trackEvent(siteCatalystPageName)
        }
    }
}

/*
 * Settings row for turning the pass code lock on or off. The switch state comes from whether a
 * non-empty string is stored under PREF_KEY in the session preferences. A tap while a code is set
 * clears it directly. A tap while none is set only opens PassCodeSettingActivity, and the switch
 * shows any new code the next time bind runs.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import analytics.AnalyticsEvent
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.PassCodeSettingActivity
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter

class PassCodeItem(
    private val activity: Activity,
    private val store: PassCodeLockManager,
    private val eventLogger: AnalyticsTracker
) : SettingItem(
    R.layout.list_item_setting_passcord_checkbox,
    NoticeKey.PASSCORD
) {
    override fun onClick(holder: SettingListAdapter.ItemViewHolder) {
        // A missing key and an empty string both count as not set; the elvis operator covers a
        // null return.
        val isSet = StringUtils.isNotEmpty(store.sessionStore.preferences.getString(PREF_KEY, "") ?: "")
        if (isSet) {
            // turn the pass code off
            with(store.sessionStore.preferences.edit()) {
                putString(PREF_KEY, "")
                apply()
            }
            holder.mSwitchCheckBox?.let {
                // Re-read after apply, which updates the in-memory preferences at once, so the
                // switch ends up unchecked.
                it.isChecked = StringUtils.isNotEmpty(store.sessionStore.preferences.getString(PREF_KEY, "") ?: "")
            }

            eventLogger.track(AnalyticsEvent.SETTING_PASSCODE_OFF, null)
        } else {
            activity.apply {
                startActivity(Intent(this, PassCodeSettingActivity::class.java))
                // Slides the new screen in from the right while the current screen stays still.
                overridePendingTransition(R.anim.right_slide_in, R.anim.no_animation)
            }

            // Logged when the setting screen is opened, whatever the user then does there.
            eventLogger.track(AnalyticsEvent.SETTING_PASSCODE_ON, null)
        }
    }

    override fun bind(holder: SettingListAdapter.ItemViewHolder) {
        holder.mTextPrimary?.text = activity.getString(R.string.setting_passcode_title)
        holder.mTextSecondary?.text = activity.getString(R.string.setting_passcode_description)
        holder.mSwitchCheckBox?.let {
            it.isChecked = StringUtils.isNotEmpty(store.sessionStore.preferences.getString(PREF_KEY, "") ?: "")
        }
    }

    override fun onConfigChanged(data: SettingNoticeConfigData) {
        // do nothing
    }

    override fun isToggleable(): Boolean = false

    companion object {
        /**
         * Shared key for the stored pass code; an empty value means no lock.
         */
        const val PREF_KEY = "pass_code"
    }
}

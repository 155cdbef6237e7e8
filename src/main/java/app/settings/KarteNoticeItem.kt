/*
 * Settings row with a checkbox that switches the karte_push preference on and off and reports the
 * new value to KarteTracker. bind reads the preference and treats an unset value as true. onClick
 * writes the flipped value, so both must use the same key.
 */
package app.settings

import android.content.Context
import analytics.AnalyticsEvent
import app.core.AnalyticsTracker
import app.prefs.SharedPrefsFactory
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.KarteIdentifyEventData
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter

class KarteNoticeItem(
    private val context: Context,
    private val eventLogger: AnalyticsTracker
) : SettingItem(
    R.layout.list_item_setting_checkbox,
    NoticeKey.KARTE
) {
    override fun onClick(holder: SettingListAdapter.ItemViewHolder) {
        // With no switch in the holder the tap does nothing: no preference write, no identify call
        // and no event.
        holder.mSwitchCheckBox?.let {
            val checked = !it.isChecked
            it.isChecked = checked
            // A new Lazy is built and read at once on each call, so nothing is cached between
            // taps; apply writes to disk asynchronously.
            with(lazy(SharedPrefsFactory.Initializer(context)).value.edit()) {
                putBoolean("karte_push", checked)
                apply()
            }
            val data = KarteIdentifyEventData()
            data.karte_push_permission = checked
            // Sends the new permission value so the tracker's profile matches the stored
            // preference.
            KarteTracker.identify(data, null)
            when (checked) {
                true -> eventLogger.track(AnalyticsEvent.SETTING_KARTE_PUSH_ON, null)
                false -> eventLogger.track(AnalyticsEvent.SETTING_KARTE_PUSH_OFF, null)
            }
        }
    }

    override fun bind(holder: SettingListAdapter.ItemViewHolder) {
        holder.mTextPrimary?.text = context.getString(R.string.setting_karte_notice_title)
        holder.mSwitchCheckBox?.let {
            it.isChecked = lazy(SharedPrefsFactory.Initializer(context)).value.getBoolean("karte_push", true)
        }
    }

    override fun onConfigChanged(data: SettingNoticeConfigData) {
        // do nothing
    }

    override fun isToggleable(): Boolean = false
}

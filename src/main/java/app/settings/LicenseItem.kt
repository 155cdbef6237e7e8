/*
 * Settings row that opens the open-source license screen inside the app and shows the
 * caller-supplied label with a link icon.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import analytics.AnalyticsEvent
import app.core.AnalyticsTracker
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OSSLicenseActivity
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter

class LicenseItem(
    private val activity: Activity,
    private val text: String,
    private val eventLogger: AnalyticsTracker,
    private val event: AnalyticsEvent?
) : SettingItem(
    R.layout.list_item_setting_internal_link,
    NoticeKey.OSS
) {

    /**
     * Fixed target; unlike LinkItem, this row launches an in-app activity rather than a URI.
     */
    private val targetClass: Class<*> = OSSLicenseActivity::class.java

    override fun onClick(holder: SettingListAdapter.ItemViewHolder) {
        activity.startActivity(Intent(activity, targetClass))
        // The analytics event is optional; when it is null, the tap only navigates.
        event?.let { eventLogger.track(it, null) }
    }

    override fun bind(holder: SettingListAdapter.ItemViewHolder) {
        holder.mTextPrimary?.text = text
        holder.mImageLinkIcon?.setVisible(true)
    }

    override fun onConfigChanged(data: SettingNoticeConfigData) {
        // do nothing
    }

    override fun isToggleable(): Boolean = false
}

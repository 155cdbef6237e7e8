/*
 * Settings row that opens a caller-supplied URI and shows its label with a link icon. The notice
 * key is passed through, so one class can serve several rows.
 */
package app.settings

import android.app.Activity
import android.net.Uri
import analytics.AnalyticsEvent
import app.core.AnalyticsTracker
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter

class LinkItem(
    private val activity: Activity,
    private val text: String,
    private val uri: Uri,
    private val eventLogger: AnalyticsTracker,
    private val event: AnalyticsEvent?,
    noticeKey: NoticeKey
) : SettingItem(
    R.layout.list_item_setting_link,
    noticeKey
) {

    override fun onClick(holder: SettingListAdapter.ItemViewHolder) {
        // The result of openUri is ignored, so this row shows no message when nothing can handle
        // the URI.
        AppUtils.openUri(activity, uri)

        // Tracked after the open attempt whatever its outcome, and only when an event was given.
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

/*
 * Shows the installed app version in a settings row and opens the app's store page when tapped.
 * bind keeps a soft reference to the holder and draws it from the notice store's version list, and
 * later NoticesUpdatedEvent posts redraw that same holder through updateViews. updateViews reads
 * the installed version name and asks findUpdate to pick an entry from the list. A non-null pick
 * shows the primary-and-secondary layout instead of the primary-only one. A tap tries the market
 * scheme first, then the web page, posts a toast event on the EventBus if neither opens, and logs
 * the tap either way.
 */
package app.settings

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import app.sds.VersionChecker
import analytics.AnalyticsEvent
import app.core.AnalyticsTracker
import app.core.SdsNoticeState
import app.net.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.SettingNoticeConfigData
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.view.settings.SettingListAdapter
import app.snackbar.ToastMessage
import java.lang.ref.SoftReference
import org.greenrobot.eventbus.ThreadMode

class AppVersionItem(
    private val activity: Activity,
    private val store: SdsNoticeState,
    private val eventLogger: AnalyticsTracker
) : SettingItem(
    R.layout.list_item_setting_app_version,
    NoticeKey.APP_VERSION
) {

    /**
     * Soft reference, so the holder may be cleared under memory pressure; the event handler then
     * skips the redraw.
     */
    private var holderRef: SoftReference<SettingListAdapter.ItemViewHolder>? = null

    override fun onClick(holder: SettingListAdapter.ItemViewHolder) {
        val appPackageName = activity.packageName
        val isOpenedMarket = AppUtils.openUri(
            activity,
            Uri.parse("market://details?id=$appPackageName")
        )
        // The web page is tried only when the market URI could not be opened; a successful market
        // open counts as success.
        val isOpenedWeb = if (!isOpenedMarket) {
            AppUtils.openUri(
                activity,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
        } else {
            true
        }

        // A toast event is posted only when both opens fail; showing it is left to whatever
        // subscribes to ToastMessage on the default bus.
        if (!isOpenedWeb && StringUtils.isNotEmpty("\u5bfe\u5fdc\u3059\u308b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002\nGoogle Play \u30b9\u30c8\u30a2\u3092\u6709\u52b9\u5316\u3057\u3066\u304f\u3060\u3055\u3044\u3002")) {
            val eventBus = EventBus.getDefault()
            val toast = ToastMessage()
            toast.message = "\u5bfe\u5fdc\u3059\u308b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002\nGoogle Play \u30b9\u30c8\u30a2\u3092\u6709\u52b9\u5316\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
            toast.duration = 0
            eventBus.post(toast)
        }

        // Logged on every tap, whether or not a store page opened.
        eventLogger.track(AnalyticsEvent.SETTING_APP_VERSION, null)
    }

    override fun bind(holder: SettingListAdapter.ItemViewHolder) {
        holderRef = SoftReference(holder)
        // The first draw uses the store's current list; later redraws use the list carried by the
        // event.
        updateViews(holder, store.versionInfoList)
    }

    override fun onConfigChanged(data: SettingNoticeConfigData) {
        // do nothing
    }

    override fun isToggleable(): Boolean = false

    private fun updateViews(holder: SettingListAdapter.ItemViewHolder, updates: List<VersionChecker.VersionInfo>?) {
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            val currentVersion = pInfo.versionName
            // The label resource is joined directly to the version name, with no separator added
            // here.
            val version = activity.resources.getString(R.string.label_setting_app_version) + currentVersion
            holder.mTextVersion?.text = version

            val versionInfo = findUpdate(currentVersion!!, updates)
            // Any entry returned by findUpdate switches to the two-line layout; the link icon
            // stays visible in every branch, including the catch below.
            if (versionInfo != null) {
                holder.mLayoutPrimaryOnly?.setVisible(false)
                holder.mLayoutPrimaryAndSecondary?.setVisible(true)
                holder.mImageLinkIcon?.setVisible(true)
            } else {
                holder.mLayoutPrimaryOnly?.setVisible(true)
                holder.mLayoutPrimaryAndSecondary?.setVisible(false)
                holder.mImageLinkIcon?.setVisible(true)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // set same as non update
            holder.mLayoutPrimaryOnly?.setVisible(true)
            holder.mLayoutPrimaryAndSecondary?.setVisible(false)
            holder.mImageLinkIcon?.setVisible(true)
        }
    }

    // Subscribe events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SdsNoticeState.NoticesUpdatedEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so the views can be changed here; it
        // returns without drawing if the soft reference has been cleared.
        val holder = holderRef!!.get() ?: return
        updateViews(holder, event.notices)
    }

    companion object {
        // null when no entry has a version
        fun findUpdate(currentVersion: String, updates: List<VersionChecker.VersionInfo>?): VersionChecker.VersionInfo? {
            // A null list and an empty list both yield null.
            if (updates == null || updates.isEmpty()) {
                return null
            }
            var result: VersionChecker.VersionInfo? = null
            for (update in updates) {
                // Entries with an empty version never become the result.
                if (StringUtils.isEmpty(update.version)) {
                    continue
                }
                // Versions compare as case-insensitive strings, not numerically, so "10.0" sorts
                // before "9.0". With current "2.0" and versions "1.5", "3.0", "2.5": "1.5" is
                // taken first, "3.0" replaces it as greater, and "2.5" is skipped as not greater
                // than "3.0", so "3.0" is returned.
                if (result != null) {
                    if (update.version.compareTo(currentVersion, ignoreCase = true) < 0) {
                        result = update
                    }
                    // When the line above has just set result to this entry, the comparison is
                    // equal, so the entry is kept and the loop moves on.
                    if (result.version.compareTo(update.version, ignoreCase = true) >= 0) {
                        continue
                    }
                }
                result = update
            }
            return result
        }
    }
}

/*
 * Reports in-app message events to an analytics tracker: showing, dismissing or opening a URL each
 * builds a parameter map and sends a matching event. The tracker must be set before any callback
 * runs, because each callback dereferences it with !!. The campaign and shortened IDs are each
 * sent under two keys.
 */
package app.text3

import android.net.Uri
import analytics.AnalyticsEvent
import app.core.AnalyticsTracker
import io.karte.android.inappmessaging.InAppMessagingDelegate
import java.util.HashMap

class KarteInAppMessageDelegate : InAppMessagingDelegate() {
    var tracker: AnalyticsTracker? = null

    override fun onDismissed(campaignId: String, shortenId: String) {
        super.onDismissed(campaignId, shortenId)

        // 計測パラメータ（キャンペーンIDと短縮ID）
        val params: MutableMap<String, Any> = HashMap()
        params["&&c66"] = campaignId
        params["&&c67"] = shortenId
        params["&&v82"] = campaignId
        params["&&v83"] = shortenId

        tracker!!.track(AnalyticsEvent.KARTE_CLOSE, params)
    }

    override fun onPresented(campaignId: String, shortenId: String) {
        super.onPresented(campaignId, shortenId)

        // 計測パラメータ（キャンペーンIDと短縮ID）
        val params: MutableMap<String, Any> = HashMap()
        params["&&c32"] = "karteShow"
        params["&&c66"] = campaignId
        params["&&c67"] = shortenId
        params["&&v82"] = campaignId
        params["&&v83"] = shortenId

        tracker!!.track(AnalyticsEvent.KARTE_SHOW_P, params)
    }

    override fun shouldOpenURL(url: Uri): Boolean {
        val params: MutableMap<String, Any> = HashMap()

        tracker!!.track(AnalyticsEvent.KARTE_OPEN, params)

        // The URL decision is left to the superclass; this callback only records the open.
        return super.shouldOpenURL(url)
    }
}

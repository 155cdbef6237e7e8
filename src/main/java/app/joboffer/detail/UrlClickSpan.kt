/*
 * Makes a URL in text tappable: onClick calls Analytics.c with the stored callback first, then
 * opens the parsed URL through AppUtils.openUri.
 */
package app.joboffer.detail

import android.app.Activity
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Analytics
import jp.co.solnevan.agent.pdt.android.util.AppUtils

/**
 * 本文中の URL のリンク. タップで訪問者 ID を [visitorIdCallback] に渡してから, URL をブラウザで開く.
 */
class UrlClickSpan(private val url: String, private val visitorIdCallback: AdobeCallback<Any?>) : ClickableSpan() {

    override fun onClick(widget: View) {
        Analytics.c(visitorIdCallback)
        // When the view's context is not an Activity the URL is not opened, though Analytics.c has
        // already run.
        val activity = widget.context as? Activity ?: return
        AppUtils.openUri(activity, Uri.parse(url))
    }
}

/*
 * Holds the profile WebView and its back and forward buttons, and keeps each button's enabled
 * state and tint in step with the WebView's history. All three fields are lateinit. They must be
 * assigned before updateNavigationButtons is called, or that call throws
 * UninitializedPropertyAccessException.
 */
package app.viewmodel2

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.webkit.WebView
import android.widget.ImageButton
import androidx.lifecycle.ViewModel
import jp.co.solnevan.agent.pdt.android.R

class ProfileViewModel : ViewModel() {
    /**
     * A view reference stored in a ViewModel; the suppression only silences the lint warning about
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    public lateinit var webviewProfile : WebView

    @SuppressLint("StaticFieldLeak")
    public lateinit var webPrev : ImageButton

    @SuppressLint("StaticFieldLeak")
    public lateinit var webNext : ImageButton

    /**
     * Call this after each WebView navigation, because the button state is recomputed only here.
     */
    public fun updateNavigationButtons() {
        val prevButton = webPrev
        // 戻る
        if (this.webviewProfile.canGoBack()) {
            prevButton.setEnabled(true)
            prevButton.setColorFilter(null)
        } else {
            prevButton.isEnabled = false
            prevButton.setColorFilter(
                androidx.core.content.ContextCompat.getColor(
                    prevButton.context,
                    R.color.font_color_text_light_grey
                ), PorterDuff.Mode.SRC_IN
            )
        }
        // 進む
        val nextButton = webNext
        // Same rule as the back button, driven by canGoForward instead.
        if (this.webviewProfile.canGoForward()) {
            nextButton.setEnabled(true)
            nextButton.setColorFilter(null)
        } else {
            nextButton.isEnabled = false
            nextButton.setColorFilter(
                androidx.core.content.ContextCompat.getColor(
                    nextButton.context,
                    R.color.font_color_text_light_grey
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }
}

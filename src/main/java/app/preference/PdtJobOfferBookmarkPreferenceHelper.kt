package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * 求人のブックマークのプレファレンスを保持。
 */
class PdtJobOfferBookmarkPreferenceHelper(private val context: Context) {

    /**
     * 求人のブックマークのプレファレンス。
     */
    private val prefs: SharedPreferences by lazy {
        // Lazily opened; it is private, so only this class reads it.
        context.getSharedPreferences(
            "pdtJobOfferBookmark",
            Context.MODE_PRIVATE)
    }
}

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
    val preferences: SharedPreferences by lazy {
        // Lazily opened on first use.
        context.getSharedPreferences(
            "pdtJobOfferBookmark",
            Context.MODE_PRIVATE)
    }
}

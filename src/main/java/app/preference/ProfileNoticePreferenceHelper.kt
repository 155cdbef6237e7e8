/*
 * Opens the private "profileNotice" preferences lazily on first access to profileNoticePrefs and
 * reuses that instance afterwards.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * プロフィール告知のSharedPreferenceを保持。
 */
class ProfileNoticePreferenceHelper(private val context: Context) {

    val profileNoticePrefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "profileNotice",
            Context.MODE_PRIVATE
        )
    }
}

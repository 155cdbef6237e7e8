/*
 * Acts as a function that returns the private "matchingLabel" preferences, fetched from the
 * context again on each call.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * マッチングラベルのSharedPreference。
 */
class MatchingLabelPrefsProvider(private val context: Context) : () -> SharedPreferences  {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences(
            "matchingLabel",
            Context.MODE_PRIVATE
        )
    }
}

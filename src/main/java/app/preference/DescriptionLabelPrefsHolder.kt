/*
 * Opens the private "descriptionLabel" preferences lazily on first access to descriptionLabelPrefs
 * and keeps that instance for the holder's lifetime.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * 求人票ラベルのSharedPreferenceを保持。
 */
class DescriptionLabelPrefsHolder(context: Context) {
    /**
     * 求人票ラベルのSharedPreference。
     */
    val descriptionLabelPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "descriptionLabel",
            Context.MODE_PRIVATE)
    }
}

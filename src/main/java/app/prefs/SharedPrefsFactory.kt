/*
 * Initializer is a function object that opens packageName plus "_preferences" in private mode, the
 * file name the platform's default shared preferences use; it can be handed to lazy.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * アプリ設定（KARTE プッシュの可否など）を持つ SharedPreferences を開く。
 */
object SharedPrefsFactory {
    class Initializer(private val context: Context) : () -> SharedPreferences {
        override fun invoke(): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}

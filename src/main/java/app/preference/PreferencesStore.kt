/*
 * The file is opened in private mode at construction; @JvmField exposes prefs to Java as a plain
 * field.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The analytics preferences ("pdtSiteCatalyst"): job seeker numbers, first login, corp-list flag.
 */
class PreferencesStore(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("pdtSiteCatalyst", Context.MODE_PRIVATE)
}

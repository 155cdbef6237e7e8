/*
 * The "pdtBadge" file is opened at construction; @JvmField lets Java code read prefs as a plain
 * field.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The badge counts shown on the tabs ("joboffer", "bookmark", "mail").
 */
class MemoryCache(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("pdtBadge", Context.MODE_PRIVATE)
}

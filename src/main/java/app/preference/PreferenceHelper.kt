/*
 * The file is opened at construction in private mode; equal names open the same file.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * One named SharedPreferences file of the app.
 */
class PreferenceHelper(context: Context, name: String) {
    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

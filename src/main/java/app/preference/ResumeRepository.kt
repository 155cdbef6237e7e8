/*
 * The "homeTodoRead" file opens on first use. Items only ever become read here, and a key never
 * marked reads as false.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * ホームのやることリストの既読フラグを保持。
 */
class ResumeRepository(private val context: Context) {

    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "homeTodoRead",
            Context.MODE_PRIVATE
        )
    }

    /** key の項目を既読にする */
    fun markRead(key: String) {
        // apply writes in the background.
        prefs.edit().putBoolean(key, true).apply()
    }

    /** key の項目が既読か */
    fun isRead(key: String): Boolean = prefs.getBoolean(key, false)
}

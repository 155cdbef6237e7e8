package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * TODOに関するA/Bテストをプレファレンスを保持。
 */
class TodoABTestPreferenceHelper(private val context: Context) {
    /**
     * TODOに関するA/Bテストのプレファレンス。
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "todoABTest",
            Context.MODE_PRIVATE)
    }
}

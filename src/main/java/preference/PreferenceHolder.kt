package preference

import android.content.Context
import android.content.SharedPreferences
import app.prefs.SharedPrefsFactory

/**
 * Holds a context and hands out the app's default preferences when asked (not at construction, so
 * a service may build it before it is attached).
 */
class PreferenceHolder(private val context: Context) {
    fun sharedPreferences(): SharedPreferences = SharedPrefsFactory.Initializer(context).invoke()
}

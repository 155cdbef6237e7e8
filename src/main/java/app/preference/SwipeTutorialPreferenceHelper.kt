/*
 * Holds the private "swipeTutorial" preferences, opened lazily on the first read of prefs.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

class SwipeTutorialPreferenceHelper(private val context: Context) {

    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "swipeTutorial",
            Context.MODE_PRIVATE
        )
    }

}

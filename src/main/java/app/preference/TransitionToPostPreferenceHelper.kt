/*
 * Holds the private "transitionToPost" preferences, opened lazily through the given activity on
 * the first read of prefs, and exposes Dispatchers.IO as dispatcher.
 */
package app.preference

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class TransitionToPostPreferenceHelper(activity: Activity) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val prefs: SharedPreferences by lazy {
        activity.getSharedPreferences(
            "transitionToPost",
            Context.MODE_PRIVATE
        )
    }
}

/*
 * Function0 that creates a new TransitionToPostPreferenceHelper for the held Activity on each
 * invoke, so it can serve as a lazy initializer.
 */
package app.usecase.delegate

import android.app.Activity
import app.preference.TransitionToPostPreferenceHelper

class PreferenceHelperFactory(private val activity: Activity) : Function0<TransitionToPostPreferenceHelper> {
    override fun invoke(): TransitionToPostPreferenceHelper {
        return TransitionToPostPreferenceHelper(activity)
    }
}

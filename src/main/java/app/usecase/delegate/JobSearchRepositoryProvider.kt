/*
 * Wraps the given Activity in an ActivityHolder once, at construction, and exposes it as
 * baseContainer.
 */
package app.usecase.delegate

import android.app.Activity
import app.repository.ActivityHolder

class JobSearchRepositoryProvider(context: Activity) {
    val baseContainer: ActivityHolder

    init {
        baseContainer = ActivityHolder(context)
    }
}

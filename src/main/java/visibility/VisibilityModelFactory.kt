/*
 * Each get() call builds and returns a new ForegroundTracker, so no instance is shared between
 * calls.
 */
package visibility

import app.core.ForegroundTracker
import javax.inject.Provider

/**
 * Builds the tracker that tells the app's listeners when it goes to the foreground or background.
 */
class VisibilityModelFactory(private val module: VisibilityModule) : Provider<ForegroundTracker> {
    override fun get(): ForegroundTracker = ForegroundTracker()
}

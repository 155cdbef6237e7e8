/*
 * Tracks the page view with KarteTracker only when the Boolean argument is true; false does
 * nothing.
 */
package app.viewmodel2

import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker

class KarteTrackerCallback(private val trackedPage: KarteViewEventTracker.TrackedPage) : (Boolean) -> Unit {
    override fun invoke(isInitialSuccess: Boolean) {
        if (isInitialSuccess) {
            KarteTracker.trackView(trackedPage)
        }
    }
}

/*
 * Creates a new TrackingSenderHolder on every call; the held Application has to be a
 * PDTApplication, or the cast throws.
 */
package app.viewmodel2

import android.app.Application
import app.component.TrackingSenderHolder
import jp.co.solnevan.agent.pdt.android.PDTApplication

internal class TrackingSenderHolderFactory(
    private val application: Application
) : () -> TrackingSenderHolder {

    override fun invoke(): TrackingSenderHolder =
        TrackingSenderHolder(application as PDTApplication)
}

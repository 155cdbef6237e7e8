/*
 * Gets the AnalyticsTracker from the application component once, at construction. Going through
 * applicationContext means any Context of a PDTApplication works.
 */
package app.usecase.delegate

import android.content.Context
import app.core.AnalyticsTracker
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

class SiteCatalystModelProvider(context: Context) {
    lateinit var siteCatalystModel: AnalyticsTracker

    init {
        val application = context.applicationContext as PDTApplication
        siteCatalystModel = (application.applicationComponent as AppComponent).analyticsTrackerProvider.get()
    }
}

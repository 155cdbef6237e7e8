/*
 * Sends analytics events through the SiteCatalyst model of an AppDependencies built from the
 * application. The String map is passed on as a map of Any values, which generic erasure lets
 * through unchecked.
 */
package app.component

import analytics.AnalyticsEvent
import android.app.Application
import app.usecase.delegate.AppDependencies

class SiteCatalystTracker(application: Application) {

    val model = AppDependencies(application)

    fun trackMeasurement(measurement: AnalyticsEvent, map: HashMap<String, String>?) {
        val use = model.mSiteCatalystModel
        @Suppress("UNCHECKED_CAST")
        use.track(measurement, map as HashMap<String, Any>?)
    }

}

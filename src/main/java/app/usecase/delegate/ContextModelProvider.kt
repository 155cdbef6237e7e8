/*
 * Resolves three app-wide objects from the application's dependency component once, at
 * construction, and exposes them as read-only fields.
 */
package app.usecase.delegate

import android.content.Context
import app.core.AccessTokenStore
import app.core.AnalyticsTracker
import app.core.ServiceHolder
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

class ContextModelProvider(val context: Context) {
    val siteCatalystModel: AnalyticsTracker
    val loginStateModel: AccessTokenStore
    val userPreferenceModel: ServiceHolder

    init {
        // Going through applicationContext lets an Activity or any other Context of the app work;
        // the cast throws ClassCastException if the application is not a PDTApplication.
        val application = context.applicationContext as PDTApplication
        val component = application.applicationComponent as AppComponent
        siteCatalystModel = component.analyticsTrackerProvider.get()
        loginStateModel = component.accessTokenStoreProvider.get()
        userPreferenceModel = component.serviceHolderProvider.get()
    }
}

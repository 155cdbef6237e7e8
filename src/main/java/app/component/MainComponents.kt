/*
 * Routes screen analytics events to the site catalyst model. The constructor resolves the
 * application's dependency component twice: once for the analytics model held by mainViewModel,
 * and once for the page model held by pageViewModel. dispatchEvent, or its alias track, then maps
 * each ScreenEvent variant onto the matching tracking call.
 */
package app.component

import android.app.Activity
import android.content.Context
import analytics.AnalyticsEvent
import app.event.ScreenEvent
import app.usecase.delegate.PageViewModel
import app.usecase.delegate.SiteCatalystHolder
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

class MainComponents(context: Context) {

    val mainViewModel: SiteCatalystHolder
    val pageViewModel: PageViewModel

    init {
        this.mainViewModel = SiteCatalystHolder().apply {
            // The context may be an Activity or the PDTApplication itself; anything else fails the
            // cast.
            val application = if (context is Activity) context.application as PDTApplication else context as PDTApplication
            val factory = application.applicationComponent as AppComponent
            this.siteCatalystModel = factory.siteCatalystModelProvider.get()
        }

        this.pageViewModel = PageViewModel().apply {
            val application = if (context is Activity) context.application as PDTApplication else context as PDTApplication
            val factory = application.applicationComponent as AppComponent
            this.pageModel = factory.pageViewModelProvider.get()
        }
    }

    /** [dispatchEvent] の呼び名 */
    fun track(event: ScreenEvent?) = dispatchEvent(event)

    /**
     * Track and TrackWithEvents forward their own event name and parameters. HomeOpenApp and
     * PushOpenApp send fixed analytics events with no parameters, and DeepLink sends no data. A
     * null event, or any variant not listed here, does nothing.
     */
    fun dispatchEvent(event: ScreenEvent?) {
        val outerModel = mainViewModel
        when (event) {
            is ScreenEvent.Track -> {
                outerModel.siteCatalystModel.track(event.event, event.params)
            }
            is ScreenEvent.TrackWithEvents -> {
                outerModel.siteCatalystModel.trackWithEvents(event.event, event.params, event.events)
            }
            ScreenEvent.HomeOpenApp -> {
                outerModel.siteCatalystModel.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, null)
            }
            ScreenEvent.PushOpenApp -> {
                outerModel.siteCatalystModel.trackPushAsync(AnalyticsEvent.PUSH_OPEN_APP, null)
            }
            is ScreenEvent.Invalid -> {
                outerModel.siteCatalystModel
                throw NullPointerException()
            }
            ScreenEvent.DeepLink -> {
                outerModel.siteCatalystModel.trackDeepLinkAsync(null)
            }
            else -> Unit
        }
    }
}

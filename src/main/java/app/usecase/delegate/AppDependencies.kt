/*
 * Resolves the app's dependency component through a PDTApplication and pulls one instance of each
 * repository and model from its providers during construction. These are exposed as properties so
 * callers can reach them without touching the component.
 */
package app.usecase.delegate

import android.app.Activity
import android.app.Application
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import app.core.JobSearchRepository
import app.core.AccessTokenStore
import app.core.AnalyticsTracker
import app.core.ApiRepository
import app.core.AuthModel
import app.core.BrowsingHistoryModel
import app.core.MailModel
import app.core.PassCodeLockManager

class AppDependencies(application: Application) {
    /**
     * Only wraps the factory; nothing here reads value, so the factory runs on first access and
     * not during construction.
     */
    val lazyHolder = lazy(PdtAppProviderFactory(application))
    val jobSearchRepo: JobSearchRepository
    /**
     * Although it is lateinit, init always assigns it, and the private setter keeps outside code
     * from replacing it.
     */
    lateinit var mLoginStateModel: AccessTokenStore
        private set
    val mailRepo: MailModel
    val searchRepo: ApiRepository
    val settingsRepo: PassCodeLockManager
    val userModel: AuthModel
    val mSiteCatalystModel: AnalyticsTracker
    internal val browsingHistoryModel: BrowsingHistoryModel

    init {
        // An Activity passed in as the context supplies its own application
        val pdtApplication = if ((application as Any) is Activity) {
            ((application as Any) as Activity).application as PDTApplication
        } else {
            // Throws ClassCastException unless the application is a PDTApplication.
            application as PDTApplication
        }
        val component = pdtApplication.applicationComponent as AppComponent
        jobSearchRepo = component.jobSearchRepoProvider.get()
        mLoginStateModel = component.loginStateModelProvider.get()
        mailRepo = component.mailModelProvider.get()
        searchRepo = component.jobOfferModelProvider.get()
        settingsRepo = component.settingModelProvider.get()
        userModel = component.authProvider.get()
        mSiteCatalystModel = component.siteCatalystModelProvider.get()
        browsingHistoryModel = component.galsaNexBrowsingHistoryModelProvider.get()
    }
}

package app.usecase.delegate

import android.app.Activity
import android.app.Application
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import app.core.JobSearchRepository
import model.LoginStateModel
import model.MailRepository
import model.SearchRepository
import model.SettingsRepository
import model.UserModel

/**
 * Each repository and model is taken from the application component once, here, so these fields
 * stay fixed for this instance's lifetime.
 */
class AppDependencies(application: Application) {
    /**
     * Built from the same application as the component below.
     */
    val lazyHolder = androidx.compose.ui.platform.w_2.r(PdtAppProviderFactory(application))
    val jobSearchRepo: JobSearchRepository
    lateinit var mLoginStateModel: LoginStateModel
        private set
    val mailRepo: MailRepository
    val searchRepo: SearchRepository
    val settingsRepo: SettingsRepository
    val userModel: UserModel
    val mSiteCatalystModel: app.core.AnalyticsTracker

    init {
        // An Activity passed in as the context supplies its own application
        val pdtApplication = if ((application as Any) is Activity) {
            ((application as Any) as Activity).application as PDTApplication
        } else {
            // Any Application that is not a PDTApplication throws ClassCastException here.
            application as PDTApplication
        }
        // Throws ClassCastException if the component is not an AppComponent.
        val component = pdtApplication.applicationComponent as AppComponent
        jobSearchRepo = component.jobSearchRepoProvider.get()
        mLoginStateModel = component.loginStateModelProvider.get()
        mailRepo = component.mailRepoProvider.get()
        searchRepo = component.searchRepoProvider.get()
        settingsRepo = component.settingsRepoProvider.get()
        userModel = component.userModelProvider.get()
        mSiteCatalystModel = component.siteCatalystModelProvider.get()
    }
}

/*
 * Fetches the access token store and two repositories from the app component at construction and
 * keeps them as fields.
 */
package app.usecase.delegate

import android.app.Activity
import android.content.Context
import app.core.AccessTokenStore
import app.core.CaInterviewRepository
import app.core.CareerSheetRepository
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

class LoginStateProvider(context: Context) {
    /**
     * Declared lateinit but always assigned in init, so it is set on every constructed instance
     * and stays reassignable.
     */
    lateinit var mLoginStateModel: AccessTokenStore
    val userModel: CaInterviewRepository
    val jobOfferModel: CareerSheetRepository

    init {
        // The Context must be an Activity whose application is a PDTApplication; any other Context
        // throws ClassCastException.
        val application = (context as Activity).application as PDTApplication
        val component = application.applicationComponent as AppComponent
        mLoginStateModel = component.accessTokenStoreProvider.get()
        userModel = component.caInterviewRepositoryProvider.get()
        jobOfferModel = component.careerSheetRepositoryProvider.get()
    }
}

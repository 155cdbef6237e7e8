/*
 * Builds a TypedPairAlt once, at construction, from the activity's application component, filling
 * primaryStatus from searchRepoProvider and secondaryStatus from loginStateModelProvider.
 */
package app.usecase.delegate

import androidx.fragment.app.FragmentActivity
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import app.repository.TypedPairAlt

class MailHelperProvider {

    val helper: TypedPairAlt

    constructor(activity: FragmentActivity) {
        val pair = TypedPairAlt()
        // Throws ClassCastException if the activity's application is not a PDTApplication.
        val application = activity.application as PDTApplication
        val component = application.applicationComponent as AppComponent
        pair.primaryStatus = component.searchRepoProvider.get()
        pair.secondaryStatus = component.loginStateModelProvider.get()
        this.helper = pair
    }
}

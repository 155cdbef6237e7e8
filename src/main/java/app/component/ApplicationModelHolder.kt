/*
 * Creates a JobOfferItemsResolver and, at construction, gives it the SiteCatalyst model from the
 * application component. The application context must be a PDTApplication, or the cast throws.
 */
package app.component

import android.content.Context
import app.usecase.delegate.JobOfferItemsResolver
import jp.co.solnevan.agent.pdt.android.PDTApplication

class ApplicationModelHolder(context: Context) {

    val model = JobOfferItemsResolver()

    init {
        model.siteCatalystModel = (context.applicationContext as PDTApplication)
            .applicationComponent
            .siteCatalystModelProvider
            .get()
    }
}

/*
 * Builds a site catalyst repository over the application and a search segment repository over the
 * given context, and takes the browsing history model from the DI component.
 * mGalsaNexBrowsingHistoryModel is only another name for sharedStateModel.
 */
package app.usecase.delegate

import android.app.Activity
import android.content.ContextWrapper
import app.core.BrowsingHistoryModel
import app.repository.SiteCatalystRepository
import jp.co.solnevan.agent.pdt.android.PDTApplication

class MainRepositoryProvider(context: ContextWrapper) {
    val siteCatalystRepository: SiteCatalystRepository
    val sharedStateModel: BrowsingHistoryModel
    val mGalsaNexBrowsingHistoryModel: BrowsingHistoryModel get() = sharedStateModel
    val mainRepository = app.repository.JobSearchSegmentRepository(context)

    init {
        // The context must be an Activity or the application object itself, or the cast throws
        // ClassCastException. mainRepository, being declared above, is already created before this
        // block runs.
        siteCatalystRepository = SiteCatalystRepository(
            if (context is Activity) context.application as PDTApplication else context as PDTApplication,
        )
        val pDTApplication =
            if (context is Activity) context.application as PDTApplication else context as PDTApplication
        val appComponent = pDTApplication.applicationComponent
        sharedStateModel = appComponent.browsingHistoryModelProvider.get()
    }
}
